package com.drarovan.extension.api.project.timeline;

/**
 * The notes of a note clip.
 */
public class InstrumentNoteTimeline extends Timeline<InstrumentNote> {
}
