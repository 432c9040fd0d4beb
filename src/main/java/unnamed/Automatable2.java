/*
 * Groups the accessors a parameter model offers for its descriptors, channel ref, abstract and
 * core nodes, display items and context provider. Callers can reach each of these levels from one
 * object.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelObject;

/**
 * An automatable parameter model (see AutomatableParameter), seen through its descriptor and its
 * core object at each of their levels.
 */
public interface Automatable2
{
    BaseDescriptor getBaseDescriptor();

    ChannelRef getChannelRef();

    ValueDescriptor2 getNodeDescriptor();

    AbstractModel getAbstractNode();

    DisplayElementPanelItemWidget getPanelItemDisplay();

    ModelNode getModelNode();

    ModelDescriptor getParameterInfo();

    BaseObject getAutomatableObject();

    ParameterDisplay getParameterDisplay();

    ContextProvider getContextProvider();

    ModelObject getModelObject();

    ObjectDescriptor getObjectDescriptor();
}
