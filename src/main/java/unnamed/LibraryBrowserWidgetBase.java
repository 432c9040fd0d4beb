/*
 * Base descriptor for library browser classes. populate hands the shared property list to
 * populateItems, and subclasses supply the item class and the factory hooks that build the panel,
 * layout, controller and model.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

import java.util.ArrayList;
import java.util.List;

/**
 * The descriptor of a library browser class: its items (the properties a browser has), whether
 * its panel has a header, and the browser its factory hooks make.
 */
public abstract class LibraryBrowserWidgetBase extends InteractivePanelDescriptor {
    /** The properties every library browser has. */
    public static final List<Object> BROWSER_PROPERTIES = new ArrayList<>();

    protected LibraryBrowserWidgetBase(final String name, final int id) {
        super(name, id);
    }

    /** Collects the descriptor's items. */
    public void populate() {
        // Every descriptor passes the same static list, so all browser classes see one set of
        // properties.
        populateItems(BROWSER_PROPERTIES);
    }

    public abstract Class getItemClass();

    public boolean hasHeader() {
        return true;
    }

    protected abstract ImportTrackHolderC createPanel();

    protected abstract Container createLayout();

    protected abstract ImportTrackHolderE createController();

    protected abstract ModelRef createModel();
}
