/*
 * Rounds beat values onto a grid of 960 ticks a beat.
 */
package unnamed;

/**
 * Positions and durations on a document's timeline. They are beats, kept on a grid of
 * {@link #TICKS_PER_BEAT} ticks a beat so that equal positions compare equal.
 */
public final class Time {
    public static final int TICKS_PER_BEAT = 960;

    private Time() {
    }

    /** The position beats on the timeline's grid. */
    public static double toInternal(double beats) {
        // Rounds to the nearest tick: 0.3334 beats is 320.064 ticks, which gives 320/960 = 0.33333
        // beats.
        return Math.round(beats * TICKS_PER_BEAT) / (double) TICKS_PER_BEAT;
    }

    /** The duration beats on the timeline's grid. */
    public static double toInternalDuration(double beats) {
        // Durations use the same grid as positions.
        return toInternal(beats);
    }
}
