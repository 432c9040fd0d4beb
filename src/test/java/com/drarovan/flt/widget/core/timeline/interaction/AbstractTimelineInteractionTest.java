/*
 * Tests how AbstractTimelineInteraction picks an automation point under a press. A fake timeline
 * returns fixed bounds per point, a lane reports lane index 2, and Press records which point
 * reaches createDragState. A press at 10,10 misses a point whose bounds start at 11,11 unless a
 * tolerance of 2 widens them. When the press lands on a point with a peer whose bounds hold it,
 * the peer is dragged as a peer drag, while hitBounds keeps the visited point's own bounds.
 */
package com.drarovan.flt.widget.core.timeline.interaction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.ramona.core.ChannelRef;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import unnamed.AutomationLaneContext;
import unnamed.AutomationTimeline;
import unnamed.ClipContext;
import unnamed.CurveShape;
import unnamed.LaneContentType;
import unnamed.Modifiers;
import unnamed.PointLink;
import unnamed.TimelineLane;

class AbstractTimelineInteractionTest {
    /**
     * The record's components are named after the PointLink getters, so the record implements them
     * directly; getPeer is the only link from one point to another.
     */
    record Point(double getValue, PointLink getPeer, boolean isSelectable, boolean isLocked) implements PointLink { }

    /** Points at fixed bounds (a fresh area each time, as the interaction widens it). */
    static final class Timeline implements AutomationTimeline {
        /**
         * Each array holds x, y, width and height for one point.
         */
        final Map<PointLink, double[]> bounds = new HashMap<>();

        public void beginClip(ClipContext context, double x, double y, double height, int index) { }
        public void endClip(ClipContext context, double x, double y, double height, int index) { }
        public DoubleRectangle getPointBounds(PointLink point, double pos, boolean hit) {
            final double[] b = bounds.get(point);
            return new DoubleRectangle(b[0], b[1], b[2], b[3]);
        }
        public DoubleRectangle getMarkerBounds(PointLink point, double pos, DoubleRectangle area) { return area; }
        public double getScale() { return 1.0; }
    }

    static final class Lane implements AutomationLaneContext, ClipContext {
        /**
         * The lane reports automation content and index 2, which the interaction's getLaneIndex
         * returns after a hit.
         */
        public TimelineLane getLane() { return () -> LaneContentType.AUTOMATION; }
        public int getLaneIndex() { return 2; }
        public CurveShape getShape() { return null; }
        public double getDefaultValue() { return 0; }
    }

    static final class Press extends AbstractTimelineInteraction {
        PointLink dragged;

        Press(AutomationTimeline timeline, DoublePoint point) {
            super(timeline, point, Modifiers.NONE);
        }

        @Override
        protected PointDragState createDragState(AutomationLaneContext track, PointLink pointLink, double pos,
            double value, AutomationTimeline timeline, DoubleRectangle bounds, DoubleRectangle expandedBounds,
            boolean markerMode, DoublePoint point) {
            // Recording the point here shows which point the interaction chose to drag: the
            // visited one or its peer.
            dragged = pointLink;
            return new PointDragState();
        }

        @Override
        protected ChannelRef createOverlay(PointLink pointLink, PointDragState state) {
            return null;
        }
    }

    @Test
    void aPressHitsThePointItsWidenedBoundsHoldElseTheFreePeerInItsColumn() {
        final Timeline timeline = new Timeline();
        final Point near = new Point(0.5, null, true, false);
        final Point peer = new Point(0.2, null, true, false);
        final Point jump = new Point(0.8, peer, true, false);
        // Here near covers 11 to 15 on both axes, so a press at 10,10 misses it by 1. Jump covers
        // 8 to 12 across but 20 to 24 down, so the press misses it too. Peer covers 8 to 12 on
        // both axes and contains the press.
        timeline.bounds.put(near, new double[] {11, 11, 4, 4});
        timeline.bounds.put(jump, new double[] {8, 20, 4, 4});
        timeline.bounds.put(peer, new double[] {8, 8, 4, 4});
        final Lane lane = new Lane();

        final Press plain = new Press(timeline, new DoublePoint(10, 10));
        plain.beginClip(lane, 0, 0, 30, 0);
        plain.visitAutomationPoint(near, 1.0);
        // With no hit there is no drag state, and isActive stays true.
        assertNull(plain.getCurrentState());
        assertTrue(plain.isActive());

        final Press tolerant = new Press(timeline, new DoublePoint(10, 10));
        // With a tolerance of 2, the widened bounds of near reach the press one unit outside its
        // edge, so near is dragged as a plain drag and the interaction stops being active.
        tolerant.setTolerance(2);
        tolerant.beginClip(lane, 0, 0, 30, 0);
        tolerant.visitAutomationPoint(near, 1.0);
        assertSame(near, tolerant.dragged);
        assertFalse(tolerant.getCurrentState().isPeerDrag());
        assertFalse(tolerant.isActive());

        final Press onPeer = new Press(timeline, new DoublePoint(10, 10));
        onPeer.beginClip(lane, 0, 0, 30, 0);
        // Jump's own bounds miss the press, but its peer's bounds hold it, so the peer goes to
        // createDragState and the state is a peer drag. hitBounds still reports jump's rectangle
        // 8,20,4,4, and the lane index comes from the lane as 2.
        onPeer.visitAutomationPoint(jump, 2.0);
        assertSame(peer, onPeer.dragged);
        assertTrue(onPeer.getCurrentState().isPeerDrag());
        assertEquals(new DoubleRectangle(8, 20, 4, 4), onPeer.hitBounds);
        assertEquals(2, onPeer.getLaneIndex());
    }
}
