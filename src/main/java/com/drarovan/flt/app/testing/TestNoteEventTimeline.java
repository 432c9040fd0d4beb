/*
 * Wraps the note events of one voice so tests can count them, fetch one by index, and narrow a
 * clip's notes to a single key and channel.
 */
package com.drarovan.flt.app.testing;

import unnamed.HitSource;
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

    /** How many note events the timeline holds. */
    public int getCount()
    {
        return callOnEngine(((NoteEventTimeline)model)::count);
    }

    /** The note event at index, in time order. */
    public TestModelObject getEvent(int index)
    {
        // Gets every event by asking for those between negative and positive infinity, then
        // indexes that list; the element is cast to HitSource.Hit.
        return new TestInstrumentNoteEvent(test, callOnEngine(() ->
            (HitSource.Hit)((NoteEventTimeline)model).eventsBetween(Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY).get(index)));
    }

    /** The timeline of the notes of key on channel, of a clip's notes. */
    public TestNoteEventTimeline resize(int key, int channel)
    {
        return new TestNoteEventTimeline(test, callOnEngine(() -> ((HitSource.Notes)model).voice(key, channel)));
    }
}
