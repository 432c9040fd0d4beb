/*
 * Implements SegmentPlayer by turning each playback callback into AutomationPointData appended to
 * one PointBuilder, in call order. Constants, and values held before the first point or after the
 * last, become a pair of HOLD points. A partial segment is sampled afresh at its cut ends. A whole
 * segment copies its two points with their own shape, shifted into target time.
 */
package unnamed;

/** Plays a lane's sections into a point builder: each segment becomes the points of its curve at target times. */
public class BuilderSegmentPlayer implements SegmentPlayer
{
    /**
     * The only output: every callback appends to this builder and never removes points.
     */
    private final PointBuilder builder;

    public BuilderSegmentPlayer(final PointBuilder builder)
    {
        this.builder = builder;
    }

    /**
     * Section boundaries add no points; only the value callbacks write to the builder.
     */
    @Override
    public void beginSection(final ClipContext context, final double sourcePosition, final double length,
        final double targetPosition, final int choice)
    {
    }

    @Override
    public void endSection(final ClipContext context, final double sourcePosition, final double length,
        final double targetPosition, final int choice)
    {
    }

    /**
     * Always true, so the player never asks its caller to stop early.
     */
    @Override
    public boolean wantsMore()
    {
        return true;
    }

    /**
     * Always true.
     */
    @Override
    public boolean isInclusive()
    {
        return true;
    }

    @Override
    public void playConstant(final double sourcePosition, final double length, final double targetPosition,
        final double value, final ClipContext context)
    {
        // The constant covers the target span from targetPosition to targetPosition plus length.
        hold(value, targetPosition, targetPosition + length);
    }

    @Override
    public void automationAfterEndPointWillBePlayedBack(final AutomationPoint point, final double sourcePosition,
        final double targetStart, final double targetEnd)
    {
        // The point's value is held over the whole target span, as it is before the first point.
        hold(point.getValue(), targetStart, targetEnd);
    }

    @Override
    public void automationBeforeStartPointWillBePlayedBack(final AutomationPoint point, final double sourcePosition,
        final double targetStart, final double targetEnd)
    {
        hold(point.getValue(), targetStart, targetEnd);
    }

    /** The part of the segment: its start and end values, its ramp bent to pass through the segment's middle value. */
    @Override
    public void automationSegmentWillBePlayedBack(final AutomationPoint from, final AutomationPoint to,
        final double sourceStart, final double sourceEnd, final double targetStart)
    {
        // The curve is sampled through CurveMath at both cut ends and at the midpoint. For
        // example, for source 2.0 to 4.0 the midpoint is sampled at 3.0.
        final double startValue = CurveMath.segmentValue(from, to, sourceStart, null);
        final double endValue = CurveMath.segmentValue(from, to, sourceEnd, null);
        final double middleValue = CurveMath.segmentValue(from, to, 0.5 * (sourceStart + sourceEnd), null);
        // If from has no out ramp, the offset stays 0 and the point keeps only from's
        // interpolation.
        final double offset = from.hasOutRamp() ? CurveMath.rampOffset(startValue, endValue, middleValue) : 0.0;
        builder.add(AutomationPointData.create(targetStart, startValue, from.getInterpolation(), offset));
        // The end point closes the piece as LINEAR with no offset. Its span in target time equals
        // the source span, so source 2.0 to 4.0 placed at target 10.0 ends at 12.0.
        builder.add(AutomationPointData.create(targetStart + (sourceEnd - sourceStart), endValue,
            InterpolationMode.LINEAR, 0.0));
    }

    @Override
    public void automationWillBePlayedBack(final AutomationPoint from, final AutomationPoint to,
        final double targetStart)
    {
        // A whole segment copies each point's value, interpolation and offset. The second point is
        // placed by the distance between their positions: points at 1.0 and 3.5 starting at target
        // 8.0 land at 8.0 and 10.5.
        builder.add(AutomationPointData.create(targetStart, from.getValue(), from.getInterpolation(),
            from.getOffset()));
        builder.add(AutomationPointData.create(targetStart + (to.getPosition() - from.getPosition()), to.getValue(),
            to.getInterpolation(), to.getOffset()));
    }

    private void hold(final double value, final double targetStart, final double targetEnd)
    {
        builder.add(AutomationPointData.create(targetStart, value, InterpolationMode.HOLD, 0.0));
        // A zero-length or reversed span adds only the start point, so no second point lands at
        // the same time. For example, targetStart 5.0 with targetEnd 5.0 gives one point.
        if (targetEnd > targetStart)
            builder.add(AutomationPointData.create(targetEnd, value, InterpolationMode.HOLD, 0.0));
    }
}
