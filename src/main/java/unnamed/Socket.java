package unnamed;

import com.drarovan.ramona.core.Controller;

/**
 * A model object a parameter (see AbstractParameter) links through: its primary and secondary
 * sockets, each placed under the parameter in its own slot.
 */
public abstract class Socket extends Controller implements Linkable
{
}
