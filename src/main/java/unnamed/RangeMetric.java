/*
 * A MetricHandler whose start and end are fixed when it is built and which is always enabled.
 */
package unnamed;

/**
 * The metric over a fixed range: from the start to the end given at construction.
 */
public class RangeMetric extends MetricHandler
{
    private final double start;
    private final double end;

    /**
     * Both values are stored as given, with no check that start lies before end.
     */
    public RangeMetric(final double start, final double end)
    {
        this.start = start;
        this.end = end;
    }

    @Override
    public boolean isEnabled()
    {
        // Always true, since the range cannot be switched off.
        return true;
    }

    @Override
    public double getStart()
    {
        return start;
    }

    @Override
    public double getEnd()
    {
        return end;
    }
}
