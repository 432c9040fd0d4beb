/*
 * Three static helpers, where unpack and extractMin undo pack.
 */
package unnamed;

/** An int value and its minimum packed into one long: the value in the low 32 bits, the minimum in the high. */
public final class IntPacking {
    private IntPacking() {
    }

    public static long pack(final int value, final int minimum) {
        // The mask stops a negative value's sign bits from overwriting the minimum: pack(-1, 3) is
        // 0x00000003FFFFFFFF.
        return (long) minimum << 32 | value & 0xFFFFFFFFL;
    }

    public static int unpack(final long raw) {
        return (int) raw;
    }

    public static int extractMin(final long raw) {
        return (int) (raw >>> 32);
    }
}
