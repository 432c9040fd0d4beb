/*
 * Keeps three parallel arrays in which index i describes one point, and cuts them with slice.
 * slice copies the points inside a time range and adds interpolated edge points computed by
 * valueAt; indexOf keeps an edge point from being added where a point already stands.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Points given as arrays of times (in order), values and optional curves. */
public final class PointArrays
{
    private final double[] times;
    private final double[] values;
    private final double[] curves;

    /**
     * Stores the arrays as given, without copying, and the getters return them, so a change made
     * by either side shows through. times must be ascending, and values and curves, when present,
     * must be as long as times.
     */
    public PointArrays(final double[] times, final double[] values, final double[] curves)
    {
        this.times = times;
        this.values = values;
        this.curves = curves;
    }

    public double[] getTimes()
    {
        return times;
    }

    public double[] getValues()
    {
        return values;
    }

    public double[] getCurves()
    {
        return curves;
    }

    public double getFirstTime()
    {
        // Needs at least one point: an empty times array throws ArrayIndexOutOfBoundsException
        // here and in getLastTime, and slice calls this for any range.
        return times[0];
    }

    public double getLastTime()
    {
        return times[times.length - 1];
    }

    /**
     * The points from from to to, both included; where no point stands at an edge inside the
     * points' span, one is added there with the value the points have at it (held with HOLD,
     * else ramped).
     */
    public PointArrays slice(final double from, final double to, final InterpolationMode shape)
    {
        // Each entry is {time, value, curve}; added edge points take curve 0.
        final List<double[]> points = new ArrayList<>();
        // Example: times [0, 4, 8] with values [0, 8, 4] sliced from 2 to 6 give (2, 4), (4, 8),
        // (6, 6) when ramped, and (2, 0), (4, 8), (6, 8) with HOLD; a from at or before the first
        // time adds no point.
        if (from > getFirstTime() && from < getLastTime() && indexOf(from) < 0)
        {
            points.add(new double[] { from, valueAt(from, shape), 0 });
        }
        for (int i = 0; i < times.length; i++)
        {
            if (times[i] >= from && times[i] <= to)
            {
                points.add(new double[] { times[i], values[i], curves != null ? curves[i] : 0 });
            }
        }
        // to > from stops a second point at the same time when from equals to; when from exceeds
        // to, only a front edge point can appear.
        if (to > from && to > getFirstTime() && to < getLastTime() && indexOf(to) < 0)
        {
            points.add(new double[] { to, valueAt(to, shape), 0 });
        }
        final double[] sliceTimes = new double[points.size()];
        final double[] sliceValues = new double[points.size()];
        // A slice has curves only when the source has them.
        final double[] sliceCurves = curves != null ? new double[points.size()] : null;
        for (int i = 0; i < points.size(); i++)
        {
            sliceTimes[i] = points.get(i)[0];
            sliceValues[i] = points.get(i)[1];
            if (sliceCurves != null)
            {
                sliceCurves[i] = points.get(i)[2];
            }
        }
        return new PointArrays(sliceTimes, sliceValues, sliceCurves);
    }

    private int indexOf(final double time)
    {
        for (int i = 0; i < times.length; i++)
        {
            // Exact equality: a point at 2.0000001 does not count as standing at 2.
            if (times[i] == time)
            {
                return i;
            }
        }
        return -1;
    }

    /** The value at time, inside the points' span. */
    private double valueAt(final double time, final InterpolationMode shape)
    {
        // Callers pass only times strictly between the first and last point, so times[i + 1] never
        // runs past the end; the scan stops at the first segment whose end is not before time.
        int i = 0;
        while (times[i + 1] < time)
        {
            i++;
        }
        // A zero-length segment (two points at one time) takes the left value, which also avoids
        // dividing by zero.
        if (shape == InterpolationMode.HOLD || times[i + 1] == times[i])
        {
            return values[i];
        }
        return values[i] + (values[i + 1] - values[i]) * (time - times[i]) / (times[i + 1] - times[i]);
    }
}
