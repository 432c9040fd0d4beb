/*
 * Snaps times to whole multiples of 1/16777216 beat.
 */
package unnamed;

/**
 * Puts times on a fine fixed grid (2^-24 beat), so a time computed as a sum of an offset and a
 * position lands on the same value as the same time computed another way.
 */
public final class TimeQuantizer
{
    private static final double STEPS_PER_BEAT = 1 << 24;

    private TimeQuantizer()
    {
    }

    public static double quantize(final double time)
    {
        // rint rounds halves to even; 0.1 beat becomes 1677722/16777216.
        return Math.rint(time * STEPS_PER_BEAT) / STEPS_PER_BEAT;
    }
}
