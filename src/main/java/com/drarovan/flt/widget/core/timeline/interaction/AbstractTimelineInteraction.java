/*
 * Turns a pointer position on an automation timeline into a drag on a single automation point.
 * During a clip visit, beginClip stores the lane context that visitAutomationPoint later reads,
 * and clip and playback callbacks are forwarded to the target timeline and to a scroll handler
 * built in the constructor. For each visited point, visitAutomationPoint tests the pointer against
 * the point's bounds, which may be widened by a tolerance or by marker bounds. On a hit it asks
 * the subclass for a drag state and an overlay, then activates the interaction. When the pointer
 * misses a point but lies in its horizontal range, the point's selectable, unlocked peer is tried
 * instead.
 */
package com.drarovan.flt.widget.core.timeline.interaction;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.Orientation;
import com.drarovan.ramona.core.ChannelRef;

import unnamed.AutomationLaneContext;
import unnamed.AutomationPlaybackListener;
import unnamed.AutomationPointListener;
import unnamed.AutomationScrollHandler;
import unnamed.AutomationTimeline;
import unnamed.ClipContext;
import unnamed.GuiWidgetsChecks;
import unnamed.Modifiers;
import unnamed.LaneContentType;
import unnamed.PointLink;

public abstract class AbstractTimelineInteraction extends AbstractPointerInteraction
    implements AutomationPointListener, AutomationPlaybackListener {

    /**
     * Receives each clip callback after the target timeline on begin and before it on end, and
     * receives every playback callback.
     */
    private final AutomationScrollHandler automationHandler;

    /**
     * Set by beginClip; visitAutomationPoint and getLaneIndex expect it to be non-null, so they
     * must run after a beginClip.
     */
    protected AutomationLaneContext track;

    /**
     * With snapping on, a hit needs the pointer inside the full bounds; with it off, an x inside
     * the horizontal extent is enough.
     */
    protected boolean snapEnabled = true;
    /**
     * Marker hit-testing applies only when this is set and the lane's content type is MARKERS.
     */
    protected boolean markerSnap = false;

    /**
     * Margin added on each axis in computeBoundsWithMargin; zero or a negative value leaves the
     * bounds unchanged.
     */
    private long tolerance;

    /**
     * Drag state of the latest hit, replaced on each new hit; null before any hit.
     */
    private PointDragState currentState;

    /**
     * Called from this class's constructor, so an override runs before any subclass fields are
     * initialised and must not rely on them.
     */
    protected AutomationScrollHandler createScrollHandler() {
        return new AutomationScrollHandler(this);
    }

    public void setTolerance(final long tolerance) {
        this.tolerance = tolerance;
    }

    public AbstractTimelineInteraction(final AutomationTimeline target, final DoublePoint point,
        final Modifiers modifiers) {
        super(target, point, modifiers);
        this.automationHandler = createScrollHandler();
    }

    @Override
    public void beginClip(final ClipContext context, final double x, final double y,
        final double height, final int index) {
        assert GuiWidgetsChecks.checkMajor4(context != null);
        // Stored before forwarding so that point visits inside this clip see the lane; the cast
        // requires an AutomationLaneContext.
        this.track = (AutomationLaneContext) context;
        ((AutomationTimeline) getTarget()).beginClip(context, x, y, height, index);
        automationHandler.beginClip(context, x, y, height, index);
    }

    @Override
    public boolean isActive() {
        return !isFinished();
    }

    @Override
    public void endClip(final ClipContext context, final double x, final double y,
        final double height, final int index) {
        // The handler is closed before the target, which reverses the order used in beginClip so
        // the two pairs nest.
        assert GuiWidgetsChecks.checkMajor4(track == context);
        automationHandler.endClip(context, x, y, height, index);
        ((AutomationTimeline) getTarget()).endClip(context, x, y, height, index);
    }

    @Override
    public void automationBeforeStartPointWillBePlayedBack(final PointLink start, final double x, final double y,
        final double value) {
        // Playback callbacks are only expected while the interaction is unfinished, which is what
        // isActive reports.
        assert GuiWidgetsChecks.checkMajor4(isActive());
        automationHandler.automationBeforeStartPointWillBePlayedBack(start, x, y, value);
    }

    @Override
    public void automationWillBePlayedBack(final PointLink start, final PointLink end, final double pos) {
        assert GuiWidgetsChecks.checkMajor4(isActive());
        automationHandler.automationWillBePlayedBack(start, end, pos);
    }

    @Override
    public void automationSegmentWillBePlayedBack(final PointLink start, final PointLink end, final double pos,
        final double value, final double valuePos) {
        assert GuiWidgetsChecks.checkMajor4(isActive());
        automationHandler.automationSegmentWillBePlayedBack(start, end, pos, value, valuePos);
    }

    @Override
    public void automationAfterEndPointWillBePlayedBack(final PointLink end, final double x, final double y,
        final double value) {
        assert GuiWidgetsChecks.checkMajor4(isActive());
        automationHandler.automationAfterEndPointWillBePlayedBack(end, x, y, value);
    }

    protected DoubleRectangle computeBounds(final PointLink pointLink, final double pos) {
        return computeBoundsWithMargin(pointLink, pos, (AutomationTimeline) getTarget());
    }

    protected DoubleRectangle computeBoundsWithMargin(final PointLink pointLink, final double pos,
        final AutomationTimeline timeline) {
        final DoubleRectangle bounds = timeline.getPointBounds(pointLink, pos, true);
        // A null result means the point has no bounds and is returned as is; the margin is added
        // only when positive, e.g. a tolerance of 4 grows the rectangle by 4 on each axis.
        if (bounds != null && tolerance > 0) {
            bounds.grow(tolerance, tolerance);
        }
        return bounds;
    }

    protected DoubleRectangle expandBounds(final PointLink pointLink, final double pos,
        final DoubleRectangle bounds) {
        final AutomationTimeline timeline = (AutomationTimeline) getTarget();
        final DoubleRectangle expandedBounds = computeRect(pointLink, pos, timeline, bounds);
        // Marker bounds get a margin of three times the timeline scale, e.g. a scale of 2 inflates
        // them by 6.
        expandedBounds.inflate(3.0 * timeline.getScale());
        return expandedBounds;
    }

    /**
     * Hook for subclasses; the default asks the timeline for marker bounds derived from the point
     * bounds.
     */
    protected DoubleRectangle computeRect(final PointLink pointLink, final double pos,
        final AutomationTimeline timeline, final DoubleRectangle bounds) {
        return timeline.getMarkerBounds(pointLink, pos, bounds);
    }

    protected boolean isPointInside(final PointLink pointLink, final double pos, final DoubleRectangle bounds,
        final DoublePoint point) {
        return bounds.contains(point);
    }

    /**
     * Only the pointer's x is compared with the horizontal extent of the bounds; y is ignored.
     */
    protected boolean isPointInHorizontalRange(final PointLink pointLink, final double pos,
        final DoubleRectangle bounds, final DoublePoint point) {
        return bounds.containsAlong(Orientation.HORIZONTAL, point.getX());
    }

    protected abstract PointDragState createDragState(AutomationLaneContext track, PointLink pointLink, double pos,
        double value, AutomationTimeline timeline, DoubleRectangle bounds, DoubleRectangle expandedBounds,
        boolean markerMode, DoublePoint point);

    protected abstract ChannelRef createOverlay(PointLink pointLink, PointDragState state);

    @Override
    public void visitAutomationPoint(final PointLink pointLink, final double pos) {
        assert GuiWidgetsChecks.checkMajor4(track != null);
        final AutomationTimeline timeline = (AutomationTimeline) getTarget();
        final DoublePoint point = getMousePosition();
        final DoubleRectangle bounds = computeBounds(pointLink, pos);
        // A point without bounds cannot be hit, so the visit ends here.
        if (bounds == null) {
            return;
        }
        final boolean markerMode = markerSnap && track.getLane().getContentType() == LaneContentType.MARKERS;
        // Expanded bounds exist only in marker mode; otherwise createDragState receives null.
        final DoubleRectangle expandedBounds = markerMode ? expandBounds(pointLink, pos, bounds) : null;
        final boolean markerHit = markerMode && isPointInside(pointLink, pos, expandedBounds, point);
        // A marker hit, a full hit with snapping on, or a horizontal match with snapping off all
        // count; since && binds tighter than ||, each snap case is grouped as written.
        if (markerHit || (snapEnabled && isPointInside(pointLink, pos, bounds, point)
            || !snapEnabled && isPointInHorizontalRange(pointLink, pos, bounds, point))) {
            currentState = createDragState(track, pointLink, pos, pointLink.getValue(), timeline, bounds,
                expandedBounds, markerHit, point);
            overlay = createOverlay(pointLink, currentState);
            // hitBounds keeps the unexpanded bounds even after a marker hit.
            hitBounds = bounds;
            activate();
        } else if (isPointInHorizontalRange(pointLink, pos, bounds, point)) {
            // Fall back to the peer point when the pointer misses this one
            final PointLink peerPoint = pointLink.getPeer();
            // With the base horizontal test this branch runs only when snapping is on, because
            // with snapping off the same test already decided the first branch.
            final boolean peerDraggable = peerPoint != null && peerPoint.isSelectable() && !peerPoint.isLocked();
            if (peerDraggable) {
                final DoubleRectangle peerPointBounds = computeBounds(peerPoint, pos);
                // The peer must contain the whole pointer in its own bounds, whatever the snap
                // setting.
                if (peerPointBounds != null && isPointInside(peerPoint, pos, peerPointBounds, point)) {
                    // markerHit is always false in this branch. The state takes the peer's value
                    // and no expanded bounds.
                    currentState = createDragState(track, peerPoint, pos, peerPoint.getValue(),
                        timeline, peerPointBounds, null, markerHit, point);
                    // Marks the state so that later handling can tell a drag taken over from the
                    // peer.
                    currentState.setPeerDrag(true);
                    overlay = createOverlay(peerPoint, currentState);
                    // hitBounds records the visited point's bounds, not the peer's.
                    hitBounds = bounds;
                    activate();
                }
            }
        }
    }

    public int getLaneIndex() {
        // Needs a prior beginClip, because track is null until then.
        return track.getLaneIndex();
    }

    public void setSnapEnabled(final boolean snapEnabled) {
        this.snapEnabled = snapEnabled;
    }

    public void setMarkerSnap(final boolean markerSnap) {
        this.markerSnap = markerSnap;
    }

    public PointDragState getCurrentState() {
        return currentState;
    }
}
