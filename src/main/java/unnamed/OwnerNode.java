package unnamed;

import com.drarovan.ramona.core.ChannelRef;

/**
 * The level of a boolean value object (see ObservableFlagBase) between the model object and the
 * model reference.
 */
public interface OwnerNode extends ChannelRef
{
}
