/*
 * Callbacks for the three phases of playing a timeline's automation: the span before the first
 * point, each segment between two point links with the position reached, and the span after the
 * last point.
 */
package unnamed;

/**
 * Told how a timeline plays its automation back: the value before the first point, each segment
 * between two points (and each value along it) and the value after the last point.
 */
public interface AutomationPlaybackListener
{
    void automationBeforeStartPointWillBePlayedBack(PointLink start, double x, double y, double value);

    void automationWillBePlayedBack(PointLink start, PointLink end, double pos);

    void automationSegmentWillBePlayedBack(PointLink start, PointLink end, double pos, double value,
        double valuePos);

    void automationAfterEndPointWillBePlayedBack(PointLink end, double x, double y, double value);
}
