/*
 * Exposes one context node at each level of its class hierarchy. Each get method returns the
 * descriptor for a level, and each copy method returns an object of that level's type. The levels
 * run from the base descriptor and channel reference through the context element, model container,
 * item, object and node down to the model reference and curve spec.
 */
package unnamed;

import com.drarovan.flt.document.core.master.device.ContextElement;
import com.drarovan.flt.document.core.master.device.ContextElementDescriptor;
import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;

/**
 * A context node built on master.device.ContextNodeBase, seen through its descriptor and the
 * object the registry resolves it to, at each of its levels.
 */
public interface ContextNodeModel
{
    BaseDescriptor getBaseDescriptor();

    ChannelRef copyChannelRef();

    ContextElementDescriptor getContextElementDescriptor();

    ContextElement copyContextElement();

    ModelContainerDescriptor getModelContainerDescriptor();

    ModelContainer copyModelContainer();

    ModelItemDescriptor getModelItemDescriptor();

    ModelItem copyModelItem();

    ModelObjectDescriptor getModelObjectDescriptor();

    ModelObject copyModelObject();

    ModelNodeDescriptor getModelNodeDescriptor();

    com.drarovan.ramona.core.ModelNode copyModelNode();

    ModelRef copyModelRef();

    CurveSpec getCurveSpec();
}
