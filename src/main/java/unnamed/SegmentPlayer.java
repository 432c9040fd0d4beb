/*
 * A callback interface through which a lane's playback hands its automation to a player, one
 * section at a time. Each section is opened with beginSection and closed with endSection. The
 * curve's content reaches the player in several forms: a constant value, whole or partial segments
 * between two points, and the stretches before the first or after the last point. wantsMore lets
 * the player end playback early, and isInclusive decides whether a point exactly at a section's
 * end counts.
 */
package unnamed;

/**
 * Receives a lane's automation section by section (see AutomationLane2.playSection): source times
 * are lane times, target times where the played material lands.
 */
public interface SegmentPlayer
{
    void beginSection(ClipContext context, double sourcePosition, double length, double targetPosition, int choice);

    void endSection(ClipContext context, double sourcePosition, double length, double targetPosition, int choice);

    /** False once the player needs nothing more; playback stops early then. */
    boolean wantsMore();

    /** True when the player wants a section's end included (a point exactly there). */
    boolean isInclusive();

    /** The value stays constant for length from targetPosition (a lane without points). */
    void playConstant(double sourcePosition, double length, double targetPosition, double value, ClipContext context);

    /** The curve after its last point (or a bound): point's value from targetStart to targetEnd. */
    void automationAfterEndPointWillBePlayedBack(AutomationPoint point, double sourcePosition, double targetStart,
        double targetEnd);

    /** The curve before its first point (or a bound): point's value from targetStart to targetEnd. */
    void automationBeforeStartPointWillBePlayedBack(AutomationPoint point, double sourcePosition, double targetStart,
        double targetEnd);

    /** The part sourceStart..sourceEnd of the segment from..to, landing at targetStart. */
    void automationSegmentWillBePlayedBack(AutomationPoint from, AutomationPoint to, double sourceStart,
        double sourceEnd, double targetStart);

    /** The whole segment from..to, landing at targetStart. */
    void automationWillBePlayedBack(AutomationPoint from, AutomationPoint to, double targetStart);
}
