/*
 * Describes the side browser toolbar model through one shared descriptor built with a fixed string
 * id and number. createViewModel and createModelRef each return a new SideBrowserToolbar through
 * createPanel. The descriptor is not optional, belongs to the library category, and registers only
 * the default model fields as commands.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

import java.util.List;

public class SideBrowserToolbarWidget extends PanelDescriptor {

    /**
     * The only instance, since the constructor is private.
     */
    public static final SideBrowserToolbarWidget INSTANCE = new SideBrowserToolbarWidget();

    private SideBrowserToolbarWidget() {
        super("side_browser_toolbar_widget", 4977);
    }

    @Override
    public void registerCommands() {
        addCommands(ModelDescriptor.DEFAULT_FIELDS);
    }

    @Override
    protected void addCommands(List cmds) {
        super.addCommands(cmds);
    }

    @Override
    public void postRegister() {
        super.postRegister();
    }

    @Override
    public Class getModelClass() {
        return SideBrowserToolbar.class;
    }

    protected SideBrowserToolbar createPanel() {
        return new SideBrowserToolbar();
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public String getCategory() {
        return "library";
    }

    @Override
    protected ViewModel createViewModel() {
        return this.createPanel();
    }

    @Override
    protected ModelRef createModelRef() {
        return this.createPanel();
    }
}
