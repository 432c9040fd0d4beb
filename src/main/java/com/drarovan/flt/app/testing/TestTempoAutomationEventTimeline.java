/*
 * Wraps the timeline's TempoTrack so a test can add tempo points, with each write handed to the
 * engine thread.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.Timeline;

/**
 * Test wrapper for the tempo's automation points.
 */
public class TestTempoAutomationEventTimeline extends TestModelObject
{
    public TestTempoAutomationEventTimeline(DrarovanStudioTest test, Timeline.TempoTrack model)
    {
        super(test, model);
    }

    /** Automates the tempo: bpm at beat. */
    public void addPoint(double beat, double bpm)
    {
        // The point goes straight onto the tempo track without a Document.performAction around it,
        // unlike the tempo and time-signature setters.
        runOnEngine(() -> ((Timeline.TempoTrack)model).addPoint(beat, bpm));
    }
}
