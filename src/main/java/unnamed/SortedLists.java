/*
 * Finds by binary search where an item belongs in a list kept sorted by ascending position.
 */
package unnamed;

import java.util.List;

/** Lists of items kept in the order of their positions. */
public final class SortedLists {
    private SortedLists() {
    }

    /** Where an item at position goes in the sorted list: after those at the same position when after, else before them. */
    public static int insertionIndex(final List<? extends PointItem> list, final double position, final boolean after) {
        int low = 0;
        int high = list.size();
        while (low < high) {
            final int middle = (low + high) >>> 1;
            final double at = list.get(middle).getPosition();
            // Equal positions go left or right by after: for positions 1,2,2,3 and position 2 this
            // returns 1 when after is false and 3 when it is true.
            if (at < position || (after && at == position))
                low = middle + 1;
            else
                high = middle;
        }
        return low;
    }
}
