package unnamed;

/**
 * A key on a document's timeline: its tonic, a pitch class with C as 0, and its mode.
 */
public final class KeySignature {
    private int tonic;
    private KeyMode mode = KeyMode.MODES[0];

    public void setTonic(int tonic) {
        this.tonic = tonic;
    }

    public void setMode(KeyMode mode) {
        this.mode = mode;
    }

    @Override
    public String toString() {
        return tonic + " " + mode;
    }
}
