package com.drarovan.flt.app.testing;

import unnamed.HitSource;

/**
 * Test wrapper for a clip of notes.
 */
public class TestInstrumentNoteClipEvent extends TestModelObject
{
    public TestInstrumentNoteClipEvent(DrarovanStudioTest test, HitSource model)
    {
        super(test, model);
    }
}
