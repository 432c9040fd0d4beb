/*
 * Static helpers that wrap one PointBuilder in another; the private constructor means the class is
 * never instantiated.
 */
package unnamed;

/** Point builders made from others. */
public final class PointBuilders
{
    private PointBuilders()
    {
    }

    /** A builder handing builder copies of its points with their values as track shows them. */
    public static PointBuilder wrap(final LaneTrack track, final PointBuilder builder)
    {
        return new PointBuilder()
        {
            @Override
            public void add(final AutomationPoint point)
            {
                // A new point keeps the position, interpolation and offset; only the value is
                // replaced by the track's reading, and finish is passed through unchanged.
                builder.add(track.createPoint(point.getPosition(), track.valueForPoint(point),
                    point.getInterpolation(), point.getOffset()));
            }

            @Override
            public void finish()
            {
                builder.finish();
            }
        };
    }
}
