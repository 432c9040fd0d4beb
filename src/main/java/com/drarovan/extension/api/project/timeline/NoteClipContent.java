/*
 * Owns one note timeline, created with it and never replaced; notes are added through
 * getEventTimeline().addEvent.
 */
package com.drarovan.extension.api.project.timeline;

/**
 * What a note clip plays: its notes, in the order they were added.
 */
public class NoteClipContent {
    public InstrumentNoteTimeline getEventTimeline() {
        return eventTimeline;
    }

    private final InstrumentNoteTimeline eventTimeline = new InstrumentNoteTimeline();
}
