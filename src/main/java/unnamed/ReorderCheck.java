/*
 * Decides by simulation whether a move would reorder a list: it rebuilds the list with the moved
 * items taken out and put back, then compares the result with the original.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Whether moving items of a list to an index changes the list's order. */
public final class ReorderCheck
{
    private ReorderCheck()
    {
    }

    /**
     * Whether taking moved out of order and putting them back, in their order there, at index
     * (counted in order before the move) gives another order.
     */
    public static boolean changesOrder(final List<?> order, final List<?> moved, final int index)
    {
        final List<Object> result = new ArrayList<>();
        final List<Object> movedInOrder = new ArrayList<>();
        // index counts positions before the move, so each moved item ahead of it shifts the
        // insertion point one place to the left.
        int at = index;
        for (int i = 0; i < order.size(); i++)
        {
            final Object item = order.get(i);
            if (moved.contains(item))
            {
                movedInOrder.add(item);
                if (i < index)
                {
                    at--;
                }
            }
            else
            {
                result.add(item);
            }
        }
        // Worked example: with order [A,B,C,D], moved [B] and index 3, the rest is [A,C,D] and at
        // is 2, giving [A,C,B,D], so the result is true. With index 2, at is 1 and the list comes
        // back unchanged, so the result is false. An out-of-range at is clamped.
        result.addAll(Math.max(0, Math.min(at, result.size())), movedInOrder);
        return !result.equals(order);
    }
}
