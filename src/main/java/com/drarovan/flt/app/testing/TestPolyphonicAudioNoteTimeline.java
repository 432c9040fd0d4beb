/*
 * Test wrapper for a polyphonic audio note timeline, adding nothing to TestPolyphonicNoteTimeline
 * beyond the model type.
 */
package com.drarovan.flt.app.testing;

import unnamed.PolyphonicAudioNoteTimeline;

public class TestPolyphonicAudioNoteTimeline extends TestPolyphonicNoteTimeline
{
    public TestPolyphonicAudioNoteTimeline(DrarovanStudioTest test, PolyphonicAudioNoteTimeline model)
    {
        super(test, model);
    }
}
