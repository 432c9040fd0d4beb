/*
 * Collects the range events that the pointer hits into the rubber-band selection. Range and
 * section begin and end notifications go straight to the target, which must be a
 * BoundedRangeTarget. For each event, visitEvent asks that target whether the event is hit and
 * adds every match to the inherited selection.
 */
package com.drarovan.flt.widget.core.timeline.interaction;

import com.drarovan.base.geom.DoubleRectangle;

import unnamed.BoundedRangeTarget;
import unnamed.GuiWidgetsChecks;
import unnamed.RangeDescriptor;
import unnamed.RangeEventVisitor;
import unnamed.SectionDescriptor;
import unnamed.EventTarget;

public class BoundedRangeInteraction extends AbstractRubberBandInteraction implements RangeEventVisitor {

    public BoundedRangeInteraction(final BoundedRangeTarget target, final DoubleRectangle bounds) {
        super(target, bounds);
    }

    @Override
    public void beginRange(final double start, final double width, final RangeDescriptor type) {
        ((BoundedRangeTarget) getTarget()).beginRange(start, width, type);
    }

    @Override
    public void endRange(final double start, final double width, final RangeDescriptor type) {
        ((BoundedRangeTarget) getTarget()).endRange(start, width, type);
    }

    @Override
    public void beginSection(final double start, final double width, final SectionDescriptor type) {
        ((BoundedRangeTarget) getTarget()).beginSection(start, width, type);
    }

    @Override
    public void endSection(final double start, final double width, final SectionDescriptor type) {
        ((BoundedRangeTarget) getTarget()).endSection(start, width, type);
    }

    @Override
    public void visitEvent(final EventTarget event, final double where, final double value, final double offset,
        final double length, final boolean selected) {
        // Events may only be collected while the interaction is unfinished.
        assert GuiWidgetsChecks.checkMajor4(!isFinished());
        // Only the event, where, value and the pointer position take part in the hit test; offset,
        // length and selected are not used.
        if (((BoundedRangeTarget) getTarget()).hitsEvent(event, where, value, getMousePosition())) {
            selection.add(event);
        }
    }
}
