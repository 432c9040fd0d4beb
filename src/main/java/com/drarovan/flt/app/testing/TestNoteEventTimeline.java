package com.drarovan.flt.app.testing;

import unnamed.NoteEventTimeline;

/**
 * Test wrapper for the timeline of one voice's note events.
 */
public class TestNoteEventTimeline extends TestTimeline
{
    public TestNoteEventTimeline(DrarovanStudioTest test, NoteEventTimeline model)
    {
        super(test, model);
    }
}
