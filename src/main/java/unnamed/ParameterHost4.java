/*
 * Declares ten read-only getters, each exposing the parameter set as another type; the return
 * types, not the names, say what comes back: getParamTree gives a ModulationSpec and getModelNode
 * a ChannelRef.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelNode;
import com.drarovan.ramona.core.ModelRef;

/**
 * A parameter set built on AbstractParameterSet, seen through its descriptor and the object the
 * registry resolves it to.
 */
public interface ParameterHost4
{
    BaseDescriptor getParamSet();

    CurveSpec getParamRoot();

    ParamTree getParamSpace();

    ParamSpaceInfo getParamInfo();

    ModulationSpec getParamTree();

    ModelRef getModelRef();

    ChannelRef getModelNode();

    ModelObject getOwnerRef();

    ModelNode getNodeRef();

    DataAccess getOwnerNode();
}
