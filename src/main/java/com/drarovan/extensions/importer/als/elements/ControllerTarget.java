/*
 * A Modulator for one controller number and unit: applyModulation sets that controller's envelope
 * in the clip to the given events. Audio and other non-note clips are left untouched. The unit is
 * fixed at construction and passed with every set of events.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.parameter.AutomationEvents;
import com.drarovan.extension.api.project.parameter.Unit;
import com.drarovan.extension.api.project.timeline.NoteClip;

import unnamed.Modulator;
import unnamed.ParseContext;

/**
 * One MIDI controller of a track (as MidiControllers numbers them): a clip envelope pointing at it
 * becomes that controller's envelope in the clip, if it is a note clip.
 */
public class ControllerTarget implements Modulator {

    public ControllerTarget(final ParseContext context, final int controller, final Unit unit) {
        this.controller = controller;
        this.unit = unit;
    }

    @Override
    public void applyModulation(final Clip clip, final AutomationEvents events) {
        if (clip.clip() instanceof NoteClip noteClip)
            noteClip.getControllerEnvelope(controller).setEvents(events, unit);
    }

    private final int controller;
    private final Unit unit;
}
