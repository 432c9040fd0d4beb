package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.Document;

import unnamed.AudioEvent;
import unnamed.ClipSource2;

/**
 * Test wrapper for an audio event of an audio clip, or for a placed audio file the test made to
 * put into one.
 */
public class TestAudioNoteEvent extends TestModelObject
{
    public TestAudioNoteEvent(DrarovanStudioTest test, AudioEvent model)
    {
        super(test, model);
    }

    public TestAudioNoteEvent(DrarovanStudioTest test, ClipSource2 model)
    {
        super(test, model);
    }

    /** The placed audio file the event plays, for changes the test makes on the engine thread. */
    public ClipSource2 getClip()
    {
        return model instanceof AudioEvent event ? event.getSource() : (ClipSource2)model;
    }

    /** The changes until endUndoStep are one undo step of the event's document, called label. */
    public void beginUndoStep(String label)
    {
        runOnEngine(() -> event().ancestor(Document.class).beginAction(label, false));
    }

    public void endUndoStep()
    {
        runOnEngine(() -> event().ancestor(Document.class).endAction(false));
    }

    private AudioEvent event()
    {
        return model instanceof AudioEvent event ? event : ((ClipSource2)model).getClip();
    }
}
