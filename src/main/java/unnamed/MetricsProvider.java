/*
 * Pairs a view's metrics with conversions between beats and seconds, both ways.
 */
package unnamed;

/** What measures a track's view: its metric, and the track's beats and seconds in each other. */
public interface MetricsProvider
{
    MetricsData getMetrics();

    double toSeconds(double beats);

    double toBeats(double seconds);
}
