package com.drarovan.flt.app.testing;

import unnamed.ClipLauncherSlot;

/**
 * Test wrapper for a track's launcher slot, which holds a note clip or none.
 */
public class TestLauncherNoteSlot extends TestSlotOrScene
{
    public TestLauncherNoteSlot(DrarovanStudioTest test, ClipLauncherSlot model)
    {
        super(test, model);
    }

    /** Puts a new empty note clip of one bar into the slot, as one undo step. */
    public void createClip()
    {
        runOnEngine(((ClipLauncherSlot)model)::createClip);
    }
}
