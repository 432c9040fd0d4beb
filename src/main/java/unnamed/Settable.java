/*
 * Exposes one settable parameter model under each of its views: descriptors, the owning model and
 * node, the display widget, and the channel and model references. Code working at any one of those
 * levels can therefore reach the same parameter.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;

/**
 * A parameter model whose values can be set (see AbstractParameter3), seen through its descriptor
 * and its owner at each of their levels.
 */
public interface Settable
{
    BaseDescriptor getBaseDescriptor();

    ChannelRef getChannelRef();

    ValueDescriptor2 getValueDescriptor();

    AbstractModel getModel();

    DisplayElementPanelItemWidget getPanelItemWidget();

    ModelNode getModelNode();

    ModelDescriptor getModelDescriptor();

    BaseObject getBaseObject();

    ParameterDisplay getParameterDisplay();

    ContextProvider getContextProvider();

    ModelRef getModelRef();

    CurveSpec getCurveSpec();
}
