/*
 * Holds the lanes and range an editor selected; setters replace either part as a whole.
 */
package unnamed;

import java.util.List;

/** An editor's time selection: a time range over some of its lanes. */
public final class TimeSelection
{
    private List<?> items = List.of();
    private double from;
    private double to;

    public void setItems(final List<?> items)
    {
        // Copied, so later changes to the caller's list don't show here; null entries are
        // rejected.
        this.items = List.copyOf(items);
    }

    public void setRange(final double from, final double to)
    {
        this.from = from;
        this.to = to;
    }

    /** The kind of lane the selection spans (its first lane's class), or null while it spans none. */
    public Class<?> getKind()
    {
        return items.isEmpty() ? null : items.get(0).getClass();
    }

    boolean isEmpty()
    {
        // Empty with no lanes or a span of zero or less, so from 4 to 4 is empty.
        return getKind() == null || to <= from;
    }
}
