/*
 * Static list helper with no instances.
 */
package unnamed;

import java.util.Comparator;
import java.util.List;

public final class ListUtils {
    private ListUtils() {
    }

    /** True when no element comes after the next one in the comparator's order. */
    public static boolean isSorted(final List list, final Comparator comparator) {
        // Compares each adjacent pair, so equal neighbours pass; a list of zero or one element
        // returns true without any comparison.
        for (int i = 1; i < list.size(); i++) {
            if (comparator.compare(list.get(i - 1), list.get(i)) > 0) {
                return false;
            }
        }
        return true;
    }
}
