package com.drarovan.flt.app.testing;

import unnamed.AudioEvent;

/**
 * Test wrapper for an audio event of an audio clip.
 */
public class TestAudioNoteEvent extends TestModelObject
{
    public TestAudioNoteEvent(DrarovanStudioTest test, AudioEvent model)
    {
        super(test, model);
    }

    /** Where the event starts in its clip, in beats. */
    public double getStartTime()
    {
        return callOnEngine(((AudioEvent)model)::time);
    }

    public double getDuration()
    {
        return callOnEngine(((AudioEvent)model)::duration);
    }

    /** Whether the engine is still recording the event's audio. */
    public boolean isBeingRecorded()
    {
        return callOnEngine(() -> ((AudioEvent)model).getSample() != null && ((AudioEvent)model).getSample().isRecording());
    }

    public TestWarpEventTimeline getWarpTimeline()
    {
        return new TestWarpEventTimeline(test, callOnEngine(((AudioEvent)model)::getWarpEvents));
    }

    /** The audio file the event plays. */
    public TestSampleReference getSampleReference()
    {
        return new TestSampleReference(test, callOnEngine(((AudioEvent)model)::getSample));
    }

    /** Same as getWarpTimeline. */
    public TestWarpEventTimeline getWarps()
    {
        return getWarpTimeline();
    }

    /** Same as getSampleReference. */
    public TestSampleReference getSample()
    {
        return getSampleReference();
    }
}
