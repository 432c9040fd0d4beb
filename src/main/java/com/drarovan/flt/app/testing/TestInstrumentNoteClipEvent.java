package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.Document;

import unnamed.HitSource;
import unnamed.NoteSpec;

/**
 * Test wrapper for a clip of notes.
 */
public class TestInstrumentNoteClipEvent extends TestModelObject
{
    public TestInstrumentNoteClipEvent(DrarovanStudioTest test, HitSource model)
    {
        super(test, model);
    }

    /** The clip itself, for changes the test makes on the engine thread. */
    public HitSource getClip()
    {
        return (HitSource)model;
    }

    /** How long the clip lasts on its timeline, in beats. */
    public double getLength()
    {
        return callOnEngine(((HitSource)model)::duration);
    }

    /** The changes until endUndoStep are one undo step of the clip's document, called label. */
    public void beginUndoStep(String label)
    {
        runOnEngine(() -> ((HitSource)model).ancestor(Document.class).beginAction(label, false));
    }

    public void endUndoStep()
    {
        runOnEngine(() -> ((HitSource)model).ancestor(Document.class).endAction(false));
    }

    /** Puts the note into the clip on the channel and key (velocity is the engine's concern). */
    public void addNote(NoteSpec note, int channel, int key)
    {
        runOnEngine(() -> ((HitSource)model).insertStep(note.time(), note.length(), new double[] {0.0},
            new int[] {channel}, new int[] {key}, null));
    }
}
