/*
 * An immutable pair of doubles; the get-methods return the same values as the record's own
 * accessors.
 */
package unnamed;

/** A point where an audio event's audio is pinned to the timeline: the beat at which its time (seconds) plays. */
public record WarpEvent(double beatTime, double sampleTime) {
    public double getBeatTime() {
        return beatTime;
    }

    public double getSampleTime() {
        return sampleTime;
    }
}
