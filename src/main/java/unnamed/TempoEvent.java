/*
 * Holds one tempo value, fixed at construction, that only this package can read back.
 */
package unnamed;

/** The tempo a clip's audio content was made at, in beats a minute. */
public final class TempoEvent {
    private final double tempo;

    public TempoEvent(final double tempo) {
        this.tempo = tempo;
    }

    double getTempo() {
        return tempo;
    }
}
