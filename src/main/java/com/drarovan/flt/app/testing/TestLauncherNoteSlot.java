/*
 * Wraps a launcher slot so a test can create, fetch or replace its note clip, each on the engine
 * thread.
 */
package com.drarovan.flt.app.testing;

import unnamed.ClipLauncherSlot;
import unnamed.HitSource;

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

    /** The slot's note clip; an empty slot first gets a new empty one (see createClip). */
    public TestInstrumentNoteClipEvent getClip()
    {
        return new TestInstrumentNoteClipEvent(test, callOnEngine(() -> {
            final ClipLauncherSlot slot = (ClipLauncherSlot)model;
            // The check and the create run in one engine task, so an empty slot gets exactly one
            // new clip.
            if (slot.getClip() == null)
                slot.createClip();
            // The cast assumes the slot holds a HitSource; any other kind of clip throws
            // ClassCastException here.
            return (HitSource)slot.getClip();
        }));
    }

    /** The slot as the timeline its note clip goes on. */
    public TestLauncherNoteSlot getNoteClipTimeline()
    {
        // Returns this same wrapper, so getNoteClipTimeline().addEvent(...) acts on this slot.
        return this;
    }

    /** Puts a copy of the clip into the slot in place of the one it held, as one undo step. */
    public void addEvent(TestInstrumentNoteClipEvent clip)
    {
        // The copy is made on the engine thread, and the slot gets the copy, not the clip that was
        // passed in.
        runOnEngine(() -> ((ClipLauncherSlot)model).setClip(clip.getClip().copyEvent()));
    }

    /** Same as getClip. */
    public TestInstrumentNoteClipEvent getNoteClip()
    {
        return getClip();
    }
}
