/*
 * Lets a test set the onset list of an audio event, calling setOnsetList on the engine.
 */
package com.drarovan.flt.app.testing;

import unnamed.AudioEvent;
import unnamed.OnsetList;

/**
 * Test wrapper for the onsets of an audio event.
 */
public class TestOnsetEventTimeline extends TestModelObject
{
    public TestOnsetEventTimeline(DrarovanStudioTest test, AudioEvent model)
    {
        super(test, model);
    }

    /** Gives the event the onsets, in seconds of its audio. */
    public void addEvent(OnsetList onsets)
    {
        runOnEngine(() -> ((AudioEvent)model).setOnsetList(onsets));
    }
}
