/*
 * Keeps only the arguments of the most recent setEvents call, overwriting earlier ones with no
 * merging; before the first call both the events and the unit are null.
 */
package com.drarovan.extension.api.project.timeline;

import com.drarovan.extension.api.project.parameter.AutomationEvents;
import com.drarovan.extension.api.project.parameter.Envelope;
import com.drarovan.extension.api.project.parameter.Unit;

/**
 * How one quality of a note (transposition, pressure, timbre) moves while it sounds: the points
 * set last, in their unit.
 */
public class NoteExpression implements Envelope {
    @Override
    public void setEvents(final AutomationEvents events, final Unit unit) {
        this.events = events;
        this.unit = unit;
    }

    private AutomationEvents events;
    private Unit unit;
}
