/*
 * The timeline side of a band selection: its lane and event callbacks take the same arguments as
 * PointEventVisitor's, and the point step becomes a hit test with the point's position and the
 * pointer location.
 */
package unnamed;

import com.drarovan.base.geom.DoublePoint;

/**
 * A timeline that a band selection of event points runs over: it is told where lanes and events
 * begin and end, and decides whether a point is hit by the pointer.
 */
public interface PointSelectionTarget
{
    void beginLane(double x, double y, LaneVisitContext context);

    void endLane(double x, double y, LaneVisitContext context);

    void beginEvent(double x, double y, EventTarget event, int first, int last, boolean inverse);

    void endEvent(double x, double y, EventTarget event, int first, int last, boolean inverse);

    /** Whether the point, at the position, lies under the pointer. */
    boolean hitsPoint(EventPoint point, double position, DoublePoint pointer);
}
