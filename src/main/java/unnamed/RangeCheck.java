/*
 * Static checks for the closed range from 0 to 1.
 */
package unnamed;

/** The range of a normalised value: 0 to 1. */
public final class RangeCheck {
	public static boolean isInRange(double value) {
		// Both ends count as in range; NaN fails both comparisons, so it is out.
		return value >= 0.0 && value <= 1.0;
	}

	/** The value moved into the range; NaN stays NaN. */
	public static double clamp(double value) {
		// For example -0.2 gives 0.0, 1.5 gives 1.0, and 0.3 is returned as is.
		return value < 0.0 ? 0.0 : value > 1.0 ? 1.0 : value;
	}
}
