/*
 * Holds a note's start, length and velocity; create does exactly what the canonical constructor
 * does.
 */
package unnamed;

/** A note to put into a clip: its start and length in beats and its velocity, 0..1. */
public record NoteSpec(double time, double length, float velocity) {
    public static NoteSpec create(double time, double length, float velocity) {
        return new NoteSpec(time, length, velocity);
    }
}
