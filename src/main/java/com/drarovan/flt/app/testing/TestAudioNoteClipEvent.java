package com.drarovan.flt.app.testing;

import unnamed.ClipDraft;

/**
 * Test wrapper for an audio clip.
 */
public class TestAudioNoteClipEvent extends TestModelObject
{
    public TestAudioNoteClipEvent(DrarovanStudioTest test, ClipDraft model)
    {
        super(test, model);
    }
}
