/*
 * Steps through the items of a source model's item list relative to the value in the inherited
 * holder, giving next, previous, first, last and inclusive ranges by position. All lookups go
 * through indexOf, size and valueAt, which re-read the list from the source on each call and treat
 * a missing list as empty. The source must be set before any of them runs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class IndexedValueNavigator extends ValueNavigator {

    private ModelObject2 source;

    public IndexedValueNavigator(final ItemList itemList, final NavigatorOptions options) {
        super(itemList, options);
    }

    public void setSource(final ModelObject2 source) {
        // Exactly one of the old and new source may be null, so a source is set once and must be
        // cleared before it is replaced.
        assert GuiToolkitCore.check((this.source == null) != (source == null));
        this.source = source;
    }

    @Override
    public Object next() {
        final Object value = holder.getValue();
        if (value == null) {
            return null;
        } else {
            // A value that is not in the list yields -1 and therefore null. Example: with 3 items
            // and the value at index 2, the next index 3 is out of range and null is returned.
            final int index = indexOf(value);
            if (index >= 0) {
                final int i = index + 1;
                if (i < size()) {
                    return valueAt(i);
                }
            }
        }
        return null;
    }

    @Override
    public Object previous() {
        final Object value = holder.getValue();
        if (value == null) {
            return null;
        } else {
            final int index = indexOf(value);
            // The first item, at index 0, has no predecessor, and an unknown value yields -1; both
            // cases return null.
            if (index > 0) {
                return valueAt(index - 1);
            }
        }
        return null;
    }

    @Override
    public void setSelected(final Object o) {
        holder.setValue(o);
    }

    @Override
    public Object first() {
        if (size() > 0) {
            return valueAt(0);
        }
        return null;
    }

    @Override
    public Object last() {
        final int size = size();
        if (size > 0) {
            return valueAt(size - 1);
        }
        return null;
    }

    @Override
    public boolean isValid(final Object o) {
        return true;
    }

    @Override
    protected List rangeBetween(final Object from, final Object to) {
        final int index = indexOf(from);
        if (index < 0) {
            return Collections.EMPTY_LIST;
        }
        final int index2 = indexOf(to);
        if (index2 < 0) {
            return Collections.EMPTY_LIST;
        }
        // The range is inclusive and independent of order: going from index 4 to index 1 yields
        // the items at 1, 2, 3 and 4.
        final int min = Math.min(index, index2);
        final int max = Math.max(index, index2);
        final List list = new ArrayList(max - min + 1);
        for (int i = min; i <= max; i++) {
            list.add(valueAt(i));
        }
        return list;
    }

    private int indexOf(final Object value) {
        assert GuiToolkitCore.check(source != null);
        final ItemList items = source.getItemList();
        if (items == null) {
            return -1;
        }
        return items.indexOf(value);
    }

    private int size() {
        assert GuiToolkitCore.check(source != null);
        final ItemList items = source.getItemList();
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    private Object valueAt(final int i) {
        assert GuiToolkitCore.check(i >= 0);
        assert GuiToolkitCore.check(i < size());
        // The list is read again here, after the bounds asserts have already read it through size.
        return source.getItemList().get(i);
    }

}
