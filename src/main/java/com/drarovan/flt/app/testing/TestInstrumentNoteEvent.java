/*
 * Wraps one note, a HitSource.Hit, and reads its start and length.
 */
package com.drarovan.flt.app.testing;

import unnamed.HitSource;

/**
 * Test wrapper for one note of a note clip.
 */
public class TestInstrumentNoteEvent extends TestModelObject
{
    public TestInstrumentNoteEvent(DrarovanStudioTest test, HitSource.Hit model)
    {
        super(test, model);
    }

    /** Where the note starts in its clip's content, in beats. */
    public double getStartTime()
    {
        // Read directly on the calling thread, unlike the getters of the clip wrapper.
        return ((HitSource.Hit)model).time();
    }

    /** How long the note sounds, in beats. */
    public double getDuration()
    {
        return ((HitSource.Hit)model).duration();
    }
}
