/*
 * Lazily created singleton metric handler that does nothing: each setter discards its argument,
 * and it reports itself disabled with start, length and end all zero.
 */
package unnamed;

public class NullPresenterHandler extends MetricHandler {

	private static NullPresenterHandler instance;

	public static NullPresenterHandler getInstance() {
		// The first call creates the instance, and later calls return that same instance.
		if (instance == null) {
			instance = new NullPresenterHandler();
		}
		return instance;
	}

	private NullPresenterHandler() {
	}

	@Override
	public void setRange(final RangeValue rangeValue) {
	}

	@Override
	public void setStep(final StepValue stepValue) {
	}

	@Override
	public void setPosition(final PositionValue positionValue) {
	}

	@Override
	public boolean isEnabled() {
		return false;
	}

	@Override
	public double getStart() {
		return 0;
	}

	@Override
	public double getLength() {
		return 0;
	}

	@Override
	public double getEnd() {
		return 0;
	}
}
