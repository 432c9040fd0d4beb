/*
 * Exposes the tick size and rounding to ticks, both taken from Time's grid of 960 ticks a beat.
 */
package unnamed;

/** The smallest step of a timeline and rounding to it (see Time). */
public final class TimeUnits
{
    /** One tick, in beats. */
    public static final double TICK = 1.0 / Time.TICKS_PER_BEAT;

    private TimeUnits()
    {
    }

    /** The time on the grid of ticks. */
    public static double round(final double beats)
    {
        return Time.toInternal(beats);
    }
}
