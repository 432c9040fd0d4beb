/*
 * changingItems names the affected range by its first item and its count.
 */
package unnamed;

/**
 * A ListListener of a ListBase, which also hears of items about to change (before
 * changedItems).
 */
public interface Subscriber extends ListListener
{
    void changingItems(ListSource source, int firstItem, int itemCount);
}
