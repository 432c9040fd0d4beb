/*
 * Every method reads the ItemSource's list again on each call, so counts, lookups and positions
 * always follow the current items.
 */
package unnamed;

import java.util.List;

/** The items of a chart, in order. */
public class ChartModel {
    private final ItemSource itemSource = new ItemSource();

    public ItemSource getItemSource() {
        return itemSource;
    }

    public List<Object> getItems() {
        return itemSource.items();
    }

    public int getItemCount() {
        return itemSource.items().size();
    }

    public ChartItem getItem(int index) {
        // Casts the entry, so an item that is not a ChartItem throws ClassCastException.
        return (ChartItem) itemSource.items().get(index);
    }

    public int indexOf(Selectable item) {
        // Returns -1 for an item that is not in the list.
        return itemSource.items().indexOf(item);
    }
}
