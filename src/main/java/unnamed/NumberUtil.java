/*
 * Compares beat positions within an absolute tolerance: 1.0 and 1.0 + 5e-10 count as equal, while
 * 1.0 and 1.0 + 2e-9 do not.
 */
package unnamed;

/** Comparisons of positions in beats. */
public final class NumberUtil {
    /** Positions this close are the same (float error of thirds of a beat). */
    private static final double TOLERANCE = 1e-9;

    private NumberUtil() {
    }

    public static boolean isEqual(final double first, final double second) {
        return Math.abs(first - second) <= TOLERANCE;
    }
}
