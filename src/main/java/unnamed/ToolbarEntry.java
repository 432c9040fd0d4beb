/*
 * Lets callers treat one toolbar panel as any of its model levels or descriptor types through
 * plain getters, so code that needs a ViewModel or a ModelDescriptor can take it without casts.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;

/**
 * A toolbar panel (see BrowserWidgetBase) seen as each level it stands for: the generated code
 * names the object by its copy at every level and its descriptor under every name.
 */
public interface ToolbarEntry
{
    // the object at each level
    ChannelRef asChannelRef();

    PanelModel asPanelModel();

    ViewModel asViewModel();

    ComponentModel asComponentModel();

    BaseObject asBaseObject();

    ContextProvider asContextProvider();

    ModelRef asModelRef();

    // its descriptor under each name
    BaseDescriptor getBaseDescriptor();

    PanelDescriptor getPanelDescriptor();

    ViewDescriptor getViewDescriptor();

    ComponentDescriptor getComponentDescriptor();

    ModelDescriptor getModelDescriptor();

    ParameterDisplay getParameterDisplay();

    CurveSpec getCurveSpec();
}
