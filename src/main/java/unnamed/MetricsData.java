package unnamed;

/** The metric of a presenter's view (ActionDelegate.getMetrics). */
public record MetricsData(ViewBase view)
{
}
