/*
 * Abstract span whose subclasses supply the enabled state, start and end; the length is derived,
 * and the value setters do nothing unless overridden.
 */
package unnamed;

/**
 * The span a presenter's view measures its items against: a start, an end and the length between
 * them.
 */
public abstract class MetricHandler
{
    public abstract boolean isEnabled();

    public abstract double getStart();

    public abstract double getEnd();

    public double getLength()
    {
        // Negative when end lies before start; start 2 and end 10 give 8.
        return getEnd() - getStart();
    }

    /*
     * The range, step and position values the view tells the metric of; a metric over a fixed
     * span follows none of them.
     */

    public void setRange(final RangeValue rangeValue)
    {
    }

    public void setStep(final StepValue stepValue)
    {
    }

    public void setPosition(final PositionValue positionValue)
    {
    }
}
