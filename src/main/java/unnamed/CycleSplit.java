/*
 * compute asks the lane for the clip at each edge and keeps that clip only if it strictly
 * straddles the edge. It then narrows the stretch to the gap between those clips. The result holds
 * both clips and the inner bounds.
 */
package unnamed;

/**
 * How the clips of an arranger lane split a stretch of time: the clip reaching into it from before
 * its start, the clip reaching out of it past its end, and the stretch between them that no such
 * clip covers.
 */
public final class CycleSplit
{
    private final EventTarget before;
    private final EventTarget after;
    private final double start;
    private final double end;

    private CycleSplit(final EventTarget before, final EventTarget after, final double start, final double end)
    {
        this.before = before;
        this.after = after;
        this.start = start;
        this.end = end;
    }

    /** The split of start to end on lane; null when no clip reaches across either edge, or one clip covers both. */
    public static CycleSplit compute(final ArrangerLane lane, final double start, final double end)
    {
        final EventTarget before = clipAcross(lane, start);
        final EventTarget after = clipAcross(lane, end);
        if (before == null && after == null || before == after)
        {
            return null;
        }
        final double innerStart = before != null ? before.getEnd() : start;
        final double innerEnd = after != null ? after.getStart() : end;
        // Example: for 4 to 12 with clips 2–6 and 10–14 the inner stretch is 6 to 10; if the clips
        // overlap so innerEnd < innerStart, end is raised to start, giving an empty stretch.
        return new CycleSplit(before, after, innerStart, Math.max(innerStart, innerEnd));
    }

    private static EventTarget clipAcross(final ArrangerLane lane, final double time)
    {
        // The strict comparisons mean a clip that only starts or ends at time does not count, and
        // a clip that is not an EventTarget counts as none.
        return lane.getClipAt(time) instanceof final EventTarget clip && clip.getStart() < time && clip.getEnd() > time ? clip : null;
    }

    public EventTarget getBefore()
    {
        return before;
    }

    public EventTarget getAfter()
    {
        return after;
    }

    public double getStart()
    {
        return start;
    }

    public double getEnd()
    {
        return end;
    }
}
