/*
 * Lists the audio sample formats, each with its bit width; for example, INT24.bits() returns 24.
 */
package unnamed;

/**
 * The sample format audio is written in: 32-bit float, or 16- or 24-bit integer.
 */
public enum SampleFormat {
    FLOAT32(32),
    INT16(16),
    INT24(24);

    private final int bits;

    SampleFormat(int bits) {
        this.bits = bits;
    }

    /** The bits of one sample. */
    public int bits() {
        return bits;
    }
}
