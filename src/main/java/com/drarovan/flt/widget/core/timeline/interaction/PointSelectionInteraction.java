/*
 * Gathers the event points that the pointer hits into the rubber-band selection. Lane and event
 * begin and end notifications go straight to the target, which must be a PointSelectionTarget.
 * Both visitPoint and visitOrphanPoint ask that target whether a point is hit at a given position
 * and add matches to the inherited selection, so the target's hit test alone decides membership.
 */
package com.drarovan.flt.widget.core.timeline.interaction;

import com.drarovan.base.geom.DoubleRectangle;

import unnamed.EventPoint;
import unnamed.GuiWidgetsChecks;
import unnamed.LaneVisitContext;
import unnamed.PointEventVisitor;
import unnamed.PointSelectionTarget;
import unnamed.EventTarget;

public class PointSelectionInteraction extends AbstractRubberBandInteraction implements PointEventVisitor {


    public PointSelectionInteraction(final PointSelectionTarget target, final DoubleRectangle bounds) {
        super(target, bounds);
    }

    @Override
    public void beginLane(final double x, final double y, final LaneVisitContext ctx) {
        ((PointSelectionTarget) getTarget()).beginLane(x, y, ctx);
    }

    @Override
    public void endLane(final double x, final double y, final LaneVisitContext ctx) {
        ((PointSelectionTarget) getTarget()).endLane(x, y, ctx);
    }

    @Override
    public void beginEvent(final double x, final double y, final EventTarget event, final int first,
        final int last, final boolean inverse) {
        ((PointSelectionTarget) getTarget()).beginEvent(x, y, event, first, last, inverse);
    }

    @Override
    public void endEvent(final double x, final double y, final EventTarget event, final int first,
        final int last, final boolean inverse) {
        ((PointSelectionTarget) getTarget()).endEvent(x, y, event, first, last, inverse);
    }

    @Override
    public void visitPoint(final EventPoint point, final double position, final EventTarget event,
        final boolean selected) {
        // Points may only be collected while the interaction is unfinished.
        assert (GuiWidgetsChecks.checkMajor4(!isFinished()));
        if (((PointSelectionTarget) getTarget()).hitsPoint(point, position, getMousePosition())) {
            selection.add(point);
        }
    }

    @Override
    public void visitOrphanPoint(final EventPoint point, final double range) {
        assert (GuiWidgetsChecks.checkMajor4(!isFinished()));
        // An orphan point is tested by passing its range in the position slot of the same
        // hitsPoint call that regular points use.
        if (((PointSelectionTarget) getTarget()).hitsPoint(point, range, getMousePosition())) {
            selection.add(point);
        }
    }

}
