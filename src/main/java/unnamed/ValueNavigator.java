/*
 * Abstract base that keeps the current selection in its own ValueHolder, so listeners can follow
 * it, and stores the item list and navigator options for subclasses. Moving the selection,
 * checking validity and building ranges are left entirely to subclasses.
 */
package unnamed;

import java.util.List;

/**
 * Moves a selected value through a list of items: to the next or previous one, the first or the
 * last, and gives the items between two of them.
 */
public abstract class ValueNavigator {
    /** Holds the selected value. */
    protected final ValueHolder holder = new ValueHolder();
    protected final ItemList itemList;
    protected final NavigatorOptions options;

    protected ValueNavigator(final ItemList itemList, final NavigatorOptions options) {
        this.itemList = itemList;
        this.options = options;
    }

    public abstract Object next();

    public abstract Object previous();

    public abstract void setSelected(Object o);

    public abstract Object first();

    public abstract Object last();

    public abstract boolean isValid(Object o);

    /** The items from one to the other, in list order. */
    protected abstract List rangeBetween(Object from, Object to);
}
