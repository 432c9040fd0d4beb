/*
 * Declares nine getters with no logic of their own, returning a BaseDescriptor, a ChannelRef, a
 * ModelNode, a ModelDescriptor, a BaseObject, a ParameterDisplay, a ContextProvider, a ModelRef
 * and a CurveSpec.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;

/**
 * A parameter node (see AbstractParameter2) seen as the owner of its values: their descriptor and the
 * context they belong to.
 */
public interface ParameterOwner3
{
    BaseDescriptor getParamKind();

    ChannelRef getDeviceContext();

    ModelNode getBaseContext();

    ModelDescriptor getValueRange();

    BaseObject getContextHolder();

    ParameterDisplay getParamMeta();

    ContextProvider getContextProvider();

    ModelRef getSourceContext();

    CurveSpec getParamProvider();
}
