/*
 * Base test wrapper for polyphonic note timelines that reads, on the engine thread, the voice
 * count and the note event timeline for a note and voice.
 */
package com.drarovan.flt.app.testing;

import java.util.function.Supplier;

import unnamed.PolyphonicNoteTimeline;

public abstract class TestPolyphonicNoteTimeline extends TestTimeline
{
    protected TestPolyphonicNoteTimeline(DrarovanStudioTest test, PolyphonicNoteTimeline model)
    {
        super(test, model);
    }

    public int getVoiceCount()
    {
        return callOnEngine((Supplier<Integer>)((PolyphonicNoteTimeline)model)::getVoiceCount);
    }

    public TestNoteEventTimeline getNoteEventTimeline(int note, int voice)
    {
        // The arguments go to the model in the order voice, then note, then false.
        return (TestNoteEventTimeline)callOnEngineAs(() -> ((PolyphonicNoteTimeline)model).getNoteEventTimeline(voice, note, false), TestNoteEventTimeline.class);
    }
}
