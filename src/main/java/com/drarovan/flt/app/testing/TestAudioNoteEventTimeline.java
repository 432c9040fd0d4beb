package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.Document;

import unnamed.AudioEvent;
import unnamed.AudioEventTimeline;

/**
 * Test wrapper for the audio events of an audio clip.
 */
public class TestAudioNoteEventTimeline extends TestNoteEventTimeline
{
    public TestAudioNoteEventTimeline(DrarovanStudioTest test, AudioEventTimeline model)
    {
        super(test, model);
    }

    /** Puts the event, made by the test, into the clip as one undo step. */
    public void addEvent(TestModelObject event, TestArrangerEditorSelection selection)
    {
        runOnEngine(() -> {
            AudioEventTimeline timeline = (AudioEventTimeline)model;
            Document.performAction(timeline, "Insert Event", () -> timeline.addEvent((AudioEvent)event.model));
        });
    }

    public int getEventCount()
    {
        return callOnEngine(() -> ((AudioEventTimeline)model).eventsBetween(Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY).size());
    }

    /** The event at index, in time order. */
    public TestAudioNoteEvent getEvent(int index)
    {
        return new TestAudioNoteEvent(test, (AudioEvent)callOnEngine(() -> ((AudioEventTimeline)model).eventsBetween(Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY).get(index)));
    }

    /** Same as getEvent. */
    public TestAudioNoteEvent get(int index)
    {
        return getEvent(index);
    }
}
