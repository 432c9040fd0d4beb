/*
 * Pairs a start with a curve whose length sets the end. The same curve object serves as both the
 * clip and the points.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.clipboard.clip.AutomationClip;

/** A stretch of time and the automation curve over it, with times counted from its start. */
public final class TimeRange
{
    private final double start;
    private final AutomationCurve curve;

    private TimeRange(final double start, final AutomationCurve curve)
    {
        this.start = start;
        this.curve = curve;
    }

    /** The range from start for length; the curve takes length as its length. */
    public static TimeRange create(final double start, final double length, final AutomationCurve curve)
    {
        // Sets the length on the given curve itself, so any other holder of that curve sees the
        // change too.
        curve.setLength(length);
        return new TimeRange(start, curve);
    }

    public double getStart()
    {
        return start;
    }

    public double getEnd()
    {
        // Read from the curve on each call, so a later length change moves the end; start 4 with
        // length 2 gives 6.
        return start + curve.getLength();
    }

    /** The curve as a clip: its points and the range's length. */
    public AutomationClip getClip()
    {
        return curve;
    }

    /** The range's points: its curve. */
    public AutomationCurve getPoints()
    {
        return curve;
    }
}
