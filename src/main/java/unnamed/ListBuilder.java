/*
 * Builds one child view per entry through the item view factory and stacks the views as
 * fixed-height rows; setEntries replaces the whole set and repaints. The factory must be set
 * before setEntries is given a non-empty list, because it is called for every entry.
 */
package unnamed;

import java.util.List;

/** A list widget: one item view for each entry, made by its item view factory. */
public class ListBuilder extends BaseObject {
    private ItemViewFactory itemViewFactory;
    private Object source;
    private Theme style;

    protected ListBuilder() {
    }

    public static ListBuilder newInstance() {
        return new ListBuilder();
    }

    public void setItemViewFactory(final ItemViewFactory itemViewFactory) {
        this.itemViewFactory = itemViewFactory;
    }

    /** The model object whose entries the list shows. */
    public void setSource(final Object source) {
        this.source = source;
    }

    public void setStyle(final Theme style) {
        this.style = style;
    }

    /** The items are rows of equal height, one below the other. */
    @Override
    protected void layoutChildren() {
        for (int i = 0; i < children.size(); i++) {
            // Row i starts at i * 20, so the fourth row (i = 3) spans y 60 to 80; the long cast
            // keeps the product from overflowing an int.
            children.get(i).setBounds(0, (long) i * ROW_HEIGHT, width, ROW_HEIGHT);
        }
    }

    private static final int ROW_HEIGHT = 20;

    /** The list being built, which its entries are given to. */
    public ListBuilder getResult() {
        return this;
    }

    /** Shows the entries, in their order, in place of those shown before. */
    public void setEntries(final List<? extends ListEntry> entries) {
        // Old views are detached before the list is cleared, so none of them keeps this builder as
        // its owner.
        for (final BaseObject view : children)
            view.owner = null;
        children.clear();
        for (final ListEntry entry : entries) {
            final BaseObject view = itemViewFactory.createView(entry);
            children.add(view);
            view.owner = this;
        }
        repaint();
    }
}
