/*
 * Declares how a disposable model object is disposed and queried for its descriptor, handle,
 * settings, host, clock, registry, owner, context and category. It adds no behaviour of its own.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;

/**
 * A model object that is disposed when it leaves the model (see ParameterBase3), seen through its
 * descriptor and the object the registry resolves it to.
 */
public interface Disposable
{
    void dispose();

    BaseDescriptor getTimeline();

    ChannelRef getHandle();

    Settings getSettings();

    ModelBase getHost();

    ModelDescriptor getClock();

    BaseObject getHandleRef();

    ParameterDisplay getRegistry();

    ContextProvider getOwnerRef();

    ModelRef getContext();

    Category getMeta();
}
