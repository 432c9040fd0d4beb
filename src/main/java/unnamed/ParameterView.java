/*
 * Declares only as-accessors that return other views of the same parameter; each is abstract, so
 * an implementation decides what it returns and whether null can come back.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;

/**
 * A parameter with enabled, mode, target, label, resolution and source (see AbstractParameter11),
 * seen through its descriptor and the object the registry gives for it.
 */
public interface ParameterView
{
    BaseDescriptor asDomain();

    ChannelRef asPeer();

    DomainMode asDomainType();

    BaseItem2 asRemoteType();

    ModelDescriptor asContext();

    BaseObject asRemote();

    ParameterDisplay asDocument();

    ContextProvider asRemoteHandle();

    ModelRef asPeerValue();

    CurveSpec asDomainHandle();
}
