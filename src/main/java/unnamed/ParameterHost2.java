/*
 * Adds eight accessors to ParameterSource, each returning one view of the same parameter; the
 * return type, not the getter's name, tells what comes back, as getNodeBase returns a ChannelRef.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;

/**
 * A parameter of the generated model that is the source of its flag, message and trigger events
 * (see AbstractParameter6), seen through its descriptor and its node.
 */
public interface ParameterHost2 extends ParameterSource
{
    BaseDescriptor getBaseDescriptor();

    ChannelRef getNodeBase();

    ModelDescriptor getValueDescriptor();

    BaseObject getBase();

    ParameterDisplay getTypeDescriptor();

    ContextProvider getTypeNode();

    ModelRef getNodeRef();

    CurveSpec getEventDescriptor();
}
