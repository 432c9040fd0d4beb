/*
 * Static numeric helpers for rounding, clamping, range tests, saturating addition, decibel
 * conversion and formatting, ceiling division, linear interpolation and powers of two, plus one
 * shared Random. Clamp methods assert min <= max only when assertions are enabled.
 */
package unnamed;

import java.util.Locale;
import java.util.Random;

/**
 * A class for math tools.
 */
public class MathUtils {
    /**
     * Rounds halves away from zero: 2.5 gives 3, -2.5 gives -3, and 0 gives 0.
     */
    public static long roundToLong(final double x) {
        if (x > 0) {
            return (long) (x + 0.5);
        }
        return (long) (x - 0.5);
    }

    public static boolean isInRange(final double value, final double min, final double max) {
        return value >= min && value <= max;
    }

    public static double clamp(final double value, final double min, final double max) {
        // parameter checks
        assert Assertions.check(min <= max);

        // Values above max become max, and values below min become min.
        return Math.max(Math.min(value, max), min);
    }

    public static double clamp01(final double value) {
        return clamp(value, 0, 1);
    }

    public static float clampFloat(final float value, final float min, final float max) {
        // parameter checks
        assert Assertions.check(min <= max);

        return Math.max(Math.min(value, max), min);
    }

    public static float clamp01Float(final float value) {
        return clampFloat(value, 0, 1);
    }

    public static long clampLong(final long value, final long min, final long max) {
        // parameter checks
        assert Assertions.check(min <= max);

        return Math.max(Math.min(value, max), min);
    }

    public static int clampInt(final int value, final int min, final int max) {
        // parameter checks
        assert Assertions.check(min <= max);

        return Math.max(Math.min(value, max), min);
    }

    /**
     * The ends may be given in either order; a value equal to either end is outside.
     */
    public static boolean isBetweenExclusive(final double value, final double end1, final double end2) {
        final double min = Math.min(end1, end2);
        final double max = Math.max(end1, end2);
        return value > min && value < max;
    }

    public static double midpoint(final double x1, final double x2) {
        if (x1 == x2) {
            return x1;
        }
        else if (x1 > x2) {
            // Adds half the difference to the smaller argument, so midpoint(6, 2) is 2 + 4 / 2 =
            // 4.
            return x2 + (x1 - x2) / 2;
        }
        else {
            return x1 + (x2 - x1) / 2;
        }
    }

    public static long saturatedAdd(final long value1, final long value2) {
        if (value2 >= 0) {
            // With a non-negative addend the sum can only wrap downward. For example,
            // Long.MAX_VALUE + 1 wraps below value1 and returns Long.MAX_VALUE; the negative
            // branch mirrors this toward Long.MIN_VALUE.
            final long sum = value1 + value2;
            // check for overflow
            if (sum < value1) {
                return Long.MAX_VALUE;
            }
            return sum;
        }
        else {
            final long sum = value1 + value2;
            // check for overflow
            if (sum > value1) {
                return Long.MIN_VALUE;
            }
            return sum;
        }
    }

    public static double dbToLinear(final double db) {
        // Uses the amplitude convention of 20 dB per decade, so -6 dB gives about 0.501.
        return Math.pow(10.0, db / 20.0);
    }

    public static String formatDecibels(final double value) {
        // Below -160 prints "-Inf". Magnitudes above 100 get no decimals, so 120.4 becomes "+120
        // dB", while -6.02 becomes "-6.0 dB". Locale.ENGLISH fixes '.' as the decimal separator.
        if (value < -160) {
            return "-Inf";
        }
        else if (Math.abs(value) > 100.0) {
            return String.format(Locale.ENGLISH, "%+.0f dB", value);
        }
        else {
            return String.format(Locale.ENGLISH, "%+.1f dB", value);
        }
    }

    public static double linearToDb(final double value) {
        // An input of 0 gives negative infinity, which formatDecibels prints as "-Inf".
        return 20 * Math.log10(value);
    }

    /**
     * Return the smallest integer value, that is not smaller than the mathematical result of a / b
     *
     * @param a Dividend
     * @param b Divisor
     * @returns Smallest ceil(a / b)
     */
    public static int ceilDiv(final int a, final int b) {
        final int result = a / b;
        // Integer division truncates toward zero, which is already the ceiling when the signs
        // differ or the division is exact. Examples: 7 / 2 gives 3 + 1 = 4, and -7 / 2 stays -3. A
        // zero divisor throws ArithmeticException.
        return a % b == 0 || (a ^ b) < 0 ? result : result + 1;
    }

    public static double interpolateLinear(final double x1, final double x2,
                                           final double y1, final double y2, final double x) {
        final double range = x2 - x1;
        // A zero-width range would divide by zero, so y1 is returned. Otherwise x outside [x1, x2]
        // extrapolates; for example, (0, 10, 0, 100, 2.5) gives 25.
        if (range == 0) {
            return y1;
        }
        return y1 + (x - x1) * (y2 - y1) / range;
    }

    public static boolean isPowerOfTwo(final int x) {
        // x & -x keeps only the lowest set bit, which equals x only when x has a single bit.
        return ((x & -x) == x) && (x != 0);
    }

    public static int nextPowerOfTwo(final int x) {
        if (isPowerOfTwo(x)) {
            return x;
        }
        else {
            int next = 2;
            // Tries 2, 4 and so on up to 2^30. For example, 5 stops at 8, and 0 gives 2.
            for (int i = 1; i < 31; ++i, next <<= 1) {
                if (next > x) {
                    return next;
                }
            }
            assert Assertions.fail("Next power of 2 doesn't fit in an int");
            return Integer.MIN_VALUE;
        }
    }

    public static int ceilPowerOfTwo(final int value) {
        int v = value;
        // Decrementing first keeps exact powers unchanged, and the shifts copy the top bit into
        // every lower bit. For example, 5 becomes 4, then 7, then 8.
        v--;
        v |= v >> 1;
        v |= v >> 2;
        v |= v >> 4;
        v |= v >> 8;
        v |= v >> 16;
        v++;
        return v;
    }

    public static int clampToInt(final long value) {
        // Values outside the int range saturate, so 3000000000L gives Integer.MAX_VALUE.
        return (int) clampLong(value, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    public static int randomInt() {
        return random.nextInt();
    }

    /**
     * One generator is shared by all callers.
     */
    private static Random random = new Random();

}
