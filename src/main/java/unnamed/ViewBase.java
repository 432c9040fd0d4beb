/*
 * Holds the metric handler given at construction, unchanged, for subclasses and callers to measure
 * against.
 */
package unnamed;

/** A view a presenter makes of its items, measured against its metric. */
public abstract class ViewBase
{
    private final MetricHandler metric;

    protected ViewBase(final MetricHandler metric)
    {
        this.metric = metric;
    }

    public MetricHandler getMetric()
    {
        return metric;
    }
}
