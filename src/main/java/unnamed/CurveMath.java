/*
 * rampOffset inverts the exponent formula that segmentValue applies. valueAt finds the segment
 * around a time and hands it to segmentValue. Both rampOffset and segmentValue clamp offsets to
 * MAX_OFFSET.
 */
package unnamed;

import java.util.List;

/**
 * The values of an automation curve. A LINEAR point ramps to the next point's value along
 * u^p (u the part of the way from 0 to 1), p = (1 - offset) / (1 + offset): an offset of 0 is a
 * straight line, a positive one bends the ramp up early, a negative one late. A HOLD point keeps
 * its value until the next point.
 */
public final class CurveMath
{
    /** Offsets stay inside (-1, 1), where the exponent is finite and positive. */
    private static final double MAX_OFFSET = 0.999;

    private CurveMath()
    {
    }

    /**
     * The offset of a ramp from startValue to endValue that passes through centerValue halfway:
     * 0 for a flat ramp or a center on the straight line, limited to just inside (-1, 1).
     */
    public static double rampOffset(final double startValue, final double endValue, final double centerValue)
    {
        // A flat ramp would divide by zero below, so it gets offset 0.
        if (endValue == startValue)
            return 0.0;
        final double part = (centerValue - startValue) / (endValue - startValue);
        // The negated test also catches NaN, which gets MAX_OFFSET because NaN <= 0 is false; a
        // part at or beyond either end maps to the nearest limit.
        if (!(part > 0.0 && part < 1.0))
            return part <= 0.0 ? -MAX_OFFSET : MAX_OFFSET;
        // part = 0.5^p
        final double exponent = Math.log(part) / Math.log(0.5);
        // Example: start 0, end 1 and center 0.25 give part 0.25 and exponent 2, so the offset is
        // (1 - 2) / (1 + 2) = -1/3, a late ramp.
        return Math.max(-MAX_OFFSET, Math.min(MAX_OFFSET, (1.0 - exponent) / (1.0 + exponent)));
    }

    /** The value at time of the segment from from to to (time between their positions). */
    public static double segmentValue(final AutomationPoint from, final AutomationPoint to, final double time,
        final CurveShape shape)
    {
        final double start = from.valueFor(shape);
        final double length = to.getPosition() - from.getPosition();
        // A point without an out ramp, such as a HOLD, and a zero-length or reversed segment both
        // keep the start value.
        if (!from.hasOutRamp() || length <= 0.0)
            return start;
        // Clamping holds times outside the segment at its ends instead of extrapolating.
        final double part = Math.max(0.0, Math.min(1.0, (time - from.getPosition()) / length));
        final double offset = Math.max(-MAX_OFFSET, Math.min(MAX_OFFSET, from.offsetFor(shape)));
        final double exponent = (1.0 - offset) / (1.0 + offset);
        // With offset -1/3 the exponent is 2, so halfway (part 0.5) gives a quarter of the rise:
        // 0.25 on a ramp from 0 to 1.
        return start + (to.valueFor(shape) - start) * Math.pow(part, exponent);
    }

    /**
     * The value of the curve of points (in time order, not empty) at time: before the first point
     * its value, after the last the last one's. Where several points sit at exactly time, with
     * fixDuplicates the last of them gives the value (the value after the jump), else the first
     * (the value the curve reaches from the left).
     */
    public static double valueAt(final List<? extends AutomationPoint> points, final double time,
        final CurveShape shape, final boolean fixDuplicates)
    {
        final int found = EnvelopeMath.indexOf(points, time, !fixDuplicates);
        if (found >= 0)
            return points.get(found).valueFor(shape);
        // A negative result means time matched no point; the index this gives is that of the first
        // later point, with 0 meaning before all points and size meaning after them.
        final int next = EnvelopeMath.insertionPoint(found);
        if (next == 0)
            return points.get(0).valueFor(shape);
        if (next == points.size())
            return points.get(next - 1).valueFor(shape);
        return segmentValue(points.get(next - 1), points.get(next), time, shape);
    }
}
