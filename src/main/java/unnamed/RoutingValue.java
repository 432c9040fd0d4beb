package unnamed;

import com.drarovan.ramona.core.ModelRef;

/**
 * A destination that a routing preset (RoutingTarget) sends to: the object its "destination"
 * field owns.
 */
public abstract class RoutingValue extends ModelRef
{
}
