/*
 * Range metric that reports a constant end, given at construction, in place of the base class's
 * end.
 */
package unnamed;

public class FixedRangeMetric extends RangeMetric {

	private final double fixedEnd;

	public FixedRangeMetric(final double lowerBound, final double sourceBounds, final double fixedEnd) {
		super(lowerBound, sourceBounds);
		this.fixedEnd = fixedEnd;
	}

	@Override
	public double getEnd() {
		return this.fixedEnd;
	}
}
