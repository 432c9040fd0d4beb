/*
 * Gives a gesture's target a start and a length in beats. The default start is zero, and
 * createStart builds a fixed timing from two captured values.
 */
package unnamed;

/**
 * The timing of a clip a note gesture acts on.
 */
public interface ClipTiming extends Timing
{
    /** Where the target starts, in beats. */
    default double getStart()
    {
        // Zero unless overridden, as the timing made by createStart overrides it.
        return 0.0;
    }

    /** The timing of a target from start lasting length beats. */
    static ClipTiming createStart(final double start, final double length)
    {
        // The anonymous timing keeps the start and length it captured, so its answers never
        // change.
        return new ClipTiming()
        {
            @Override
            public double getStart()
            {
                return start;
            }

            @Override
            public double getDuration()
            {
                return length;
            }
        };
    }
}
