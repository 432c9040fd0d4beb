/*
 * A free-standing automation curve: points kept sorted by position in a plain list, plus a length
 * that is set separately. add keeps the order, isValid checks the order and that no position is
 * negative, and insertPoints makes points through a shape and reports them. getPoints returns the
 * live list, so changes made through it skip the sorting.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import com.drarovan.flt.document.core.iface.clipboard.clip.AutomationClip;

/** Automation points in time order, outside any lane (a rendered or copied curve), with a length. */
public class AutomationCurve implements AutomationClip
{
    private final TimeBase timeBase;
    private final List<AutomationPoint> points = new ArrayList<>();
    private double length;

    public AutomationCurve(final TimeBase timeBase)
    {
        this.timeBase = timeBase;
    }

    /** Adds the point after those at or before its time. */
    public void add(final AutomationPoint point)
    {
        // Searching from the end puts a new point after every point at the same position and keeps
        // appends in time order cheap. For example, with positions 1, 2, 2, 4, a new 2 goes in at
        // index 3.
        int index = points.size();
        while (index > 0 && points.get(index - 1).getPosition() > point.getPosition())
            index--;
        points.add(index, point);
    }

    public int size()
    {
        return points.size();
    }

    public boolean hasEntries()
    {
        return !points.isEmpty();
    }

    /** The last point, or null. */
    public AutomationPoint lastEntry()
    {
        return points.isEmpty() ? null : points.getLast();
    }

    @Override
    public List<AutomationPoint> getPoints()
    {
        return points;
    }

    @Override
    public double getLength()
    {
        return length;
    }

    public void setLength(final double length)
    {
        this.length = length;
    }

    @Override
    public boolean isValid()
    {
        // Fails on a negative position or on a point earlier than the one before it. Equal
        // positions pass.
        for (int i = 0; i < points.size(); i++)
            if (points.get(i).getPosition() < 0.0 || i > 0 && points.get(i - 1).getPosition() > points.get(i).getPosition())
                return false;
        return true;
    }

    /**
     * Adds points at times with values (and curves, when given), made as shape makes them;
     * showCallback is given those added. A curve outside any lane has no selection to put them in
     * (selected) and nothing around them to smooth (smooth).
     */
    public void insertPoints(final double[] times, final double[] values, final InterpolationMode interp, final double[] curves,
            final boolean selected, final boolean smooth, final CurveShape shape, final Consumer showCallback)
    {
        final List<AutomationPoint> added = new ArrayList<>();
        for (int i = 0; i < times.length; i++)
        {
            // Without curves, each point gets curve 0. values, and curves when given, must be at
            // least as long as times.
            final AutomationPoint point = shape.createPoint(times[i], values[i], interp, curves != null ? curves[i] : 0.0);
            // Each point is sorted in by add, so times need not be in order.
            add(point);
            added.add(point);
        }
        // The callback gets the new points in the order of times, not in their sorted order.
        if (showCallback != null)
            showCallback.accept(added);
    }
}
