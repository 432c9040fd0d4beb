/*
 * Rounds a requested UI scaling factor to quarter steps and clamps it to 1 to 4.
 */
package com.drarovan.base.geom;

/** The user-interface scaling factors windows can be drawn at: quarter steps from 1 to 4. */
public final class Scaling {
	private static final double MINIMUM = 1.0;
	private static final double MAXIMUM = 4.0;
	private static final double STEP = 0.25;

	private Scaling() {
	}

	/** The supported factor nearest to the given one; 1.5 gives 1.5, 1.6 gives 1.5. */
	public static double forFactor(double factor) {
		// The negated test also rejects NaN.
		if (!(factor > 0))
			throw new IllegalArgumentException("scaling factor " + factor + " is not positive");
		// 1.6 / 0.25 = 6.4 rounds to 6, giving 1.5; 0.3 gives 0.25, which is then raised to 1.0.
		double stepped = Math.round(factor / STEP) * STEP;
		return Math.max(MINIMUM, Math.min(MAXIMUM, stepped));
	}
}
