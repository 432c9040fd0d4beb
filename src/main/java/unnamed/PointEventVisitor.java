/*
 * Callbacks for walking a timeline; the begin and end calls for a lane and for an event take the
 * same arguments, and orphan points are reported with a range instead of an event.
 */
package unnamed;

/**
 * Visits the lanes of a timeline, the events in them and their points; a point that belongs to
 * no event is an orphan.
 */
public interface PointEventVisitor
{
    void beginLane(double x, double y, LaneVisitContext context);

    void endLane(double x, double y, LaneVisitContext context);

    void beginEvent(double x, double y, EventTarget event, int first, int last, boolean inverse);

    void endEvent(double x, double y, EventTarget event, int first, int last, boolean inverse);

    void visitPoint(EventPoint point, double position, EventTarget event, boolean selected);

    void visitOrphanPoint(EventPoint point, double range);
}
