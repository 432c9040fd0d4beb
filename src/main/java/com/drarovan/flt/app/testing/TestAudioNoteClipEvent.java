package com.drarovan.flt.app.testing;

import unnamed.ClipDraft;
import unnamed.ParameterEvent;

/**
 * Test wrapper for an audio clip.
 */
public class TestAudioNoteClipEvent extends TestModelObject
{
    public TestAudioNoteClipEvent(DrarovanStudioTest test, ClipDraft model)
    {
        super(test, model);
    }

    /** How long the clip lasts on its timeline, in beats. */
    public double getLength()
    {
        return callOnEngine(((ClipDraft)model)::duration);
    }

    /** The part of its content the clip loops. */
    public ParameterEvent.Region getLoop()
    {
        return callOnEngine(((ClipDraft)model)::loopRegion);
    }
}
