/*
 * Supplies an abstract model base with two kinds of getters. Every descriptor getter returns the
 * one shared SideBrowserToolbarWidget instance. Every conversion method, and clone, returns the
 * SideBrowserToolbar that ModelRegistry gives back for this object. Subclasses therefore expose
 * one descriptor and one registered panel under every interface they implement.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.ModelRegistry;

public abstract class BrowserWidgetBase extends PanelModel
    implements ToolbarEntry {

    protected BrowserWidgetBase() {
    }

    /**
     * It is final and empty, so subclasses cannot put behaviour here.
     */
    protected final void hook() {
    }

    public SideBrowserToolbar asBrowserPanel() {
        // This is cast to SideBrowserToolbar before the lookup, so for any subclass that is not
        // one, the call throws ClassCastException. The registry result is then cast to the same
        // type.
        return (SideBrowserToolbar) ModelRegistry.getInstance().lookup((SideBrowserToolbar) this);
    }

    /**
     * Returns the same shared instance whatever object calls it.
     */
    public SideBrowserToolbarWidget getWidget() {
        return SideBrowserToolbarWidget.INSTANCE;
    }

    /**
     * Adds no checks beyond those of the superclass.
     */
    @Override
    public void checkInvariants() throws InvariantFailedException {
        super.checkInvariants();
    }

    @Override
    public BaseDescriptor getBaseDescriptor() {
        return this.getWidget();
    }

    @Override
    public ChannelRef asChannelRef() {
        return this.asBrowserPanel();
    }

    @Override
    public PanelDescriptor getPanelDescriptor() {
        return this.getWidget();
    }

    @Override
    public PanelModel asPanelModel() {
        return this.asBrowserPanel();
    }

    @Override
    public ViewDescriptor getViewDescriptor() {
        return this.getWidget();
    }

    @Override
    public ViewModel asViewModel() {
        return this.asBrowserPanel();
    }

    @Override
    public ComponentDescriptor getComponentDescriptor() {
        return this.getWidget();
    }

    @Override
    public ComponentModel asComponentModel() {
        return this.asBrowserPanel();
    }

    @Override
    public ModelDescriptor getModelDescriptor() {
        return this.getWidget();
    }

    @Override
    public BaseObject asBaseObject() {
        return this.asBrowserPanel();
    }

    @Override
    public ParameterDisplay getParameterDisplay() {
        return this.getWidget();
    }

    @Override
    public ContextProvider asContextProvider() {
        return this.asBrowserPanel();
    }

    @Override
    public ModelRef asModelRef() {
        return this.asBrowserPanel();
    }

    @Override
    public CurveSpec getCurveSpec() {
        return this.getWidget();
    }

    /**
     * Returns the registry result, the same object that asBrowserPanel returns, and builds no new
     * instance here.
     */
    @Override
    public Object clone() {
        return this.asBrowserPanel();
    }
}
