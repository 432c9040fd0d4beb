package unnamed;

/**
 * The metric of an editor's view: the span from start to end it shows, whether it applies, and
 * the range, step and position values it is told of.
 */
public abstract class MetricHandler {

	public abstract void setRange(RangeValue rangeValue);

	public abstract void setStep(StepValue stepValue);

	public abstract void setPosition(PositionValue positionValue);

	public abstract boolean isEnabled();

	public abstract double getStart();

	public abstract double getLength();

	public abstract double getEnd();
}
