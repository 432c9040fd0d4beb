/*
 * One static lookup that maps a position across a change to a list.
 */
package unnamed;

import java.util.List;

/** Carries an index of a list over to the list as it changed. */
public final class IndexRemap
{
    private IndexRemap()
    {
    }

    /**
     * The index in after of the item at index in before; past the end of before, the end of after.
     * An item no longer there keeps its index, within after.
     */
    public static int adjust(final int index, final List<?> before, final List<?> after)
    {
        if (index >= before.size())
        {
            return after.size();
        }
        final int moved = after.indexOf(before.get(index));
        // Items are matched by equals, first occurrence. With before [a,b,c] and after [c,a],
        // index 0 maps to 1. b is gone, so index 1 stays 1.
        return moved >= 0 ? moved : Math.min(index, after.size());
    }
}
