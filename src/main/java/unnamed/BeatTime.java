/*
 * Immutable position in beats; of(x) builds the same value as new BeatTime(x).
 */
package unnamed;

/** A time in beats from the start of the arrangement. */
public record BeatTime(double beats) {
    public static BeatTime of(double beats) {
        return new BeatTime(beats);
    }
}
