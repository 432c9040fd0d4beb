/*
 * Applies one offset to a batch of clips during a segment edit.
 */
package com.drarovan.flt.document.core.master;

import java.util.Collection;

import unnamed.Element;
import unnamed.ParameterEvent;
import unnamed.SegmentProcessor;

/** Moves the clips of a segment edit to where its amount puts them: each from its start by the amount. */
public final class SegmentUpdater {
    private SegmentUpdater() {
    }

    /** Inactive clips move only when includeDisabled; the moves are made in the editor context. */
    public static void update(final Element context, final Collection<?> events, final double amount,
            final boolean includeDisabled, final SegmentProcessor processor) {
        for (final Object event : events) {
            // Every event must be a ParameterEvent, or the cast throws ClassCastException.
            final ParameterEvent clip = (ParameterEvent) event;
            // The clip goes to its start value plus the amount, not to its current place plus the
            // amount: a start of 4.0 with an amount of 1.5 lands at 5.5.
            if (includeDisabled || clip.isActive())
                clip.setPosition(processor.getStartValue(clip) + amount, true, context);
        }
    }
}
