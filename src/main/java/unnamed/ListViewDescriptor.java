/*
 * Abstract base for descriptors of list view classes: subclasses name the item class and supply
 * the default ListView and its model, while populate hands the one shared property list to
 * populateItems.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

import java.util.ArrayList;
import java.util.List;

/** The descriptor of a list view class: its items (the properties a list has) and the list its hooks make. */
public abstract class ListViewDescriptor extends DescriptorBase {
    /** The properties every list view has. */
    public static final List<Object> LIST_VIEW_PROPERTIES = new ArrayList<>();

    protected ListViewDescriptor(final String name, final int id) {
        super(name, id);
    }

    public void populate() {
        populateItems(LIST_VIEW_PROPERTIES);
    }

    public abstract Class getItemClass();

    protected abstract ListView createDefaultNode();

    protected abstract ModelRef createModel();
}
