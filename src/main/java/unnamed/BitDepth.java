/*
 * Each sample format carries its width in bits, which getBits returns: 16 for INT16 and 24 for
 * INT24.
 */
package unnamed;

/** The sample format a render is written in. */
public enum BitDepth {
    INT16(16), INT24(24);

    private final int bits;

    BitDepth(int bits) {
        this.bits = bits;
    }

    public int getBits() {
        return bits;
    }
}
