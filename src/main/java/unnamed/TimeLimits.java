/*
 * MAX is the beat whose tick count equals Integer.MAX_VALUE, about 2236962.13 beats.
 */
package unnamed;

/** The bounds of a timeline, in beats. */
public final class TimeLimits
{
    /** The latest time a timeline holds. */
    public static final double MAX = Integer.MAX_VALUE / (double) Time.TICKS_PER_BEAT;

    private TimeLimits()
    {
    }
}
