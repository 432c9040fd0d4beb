/*
 * Wraps a note clip, a HitSource, so a test can read its timing, move its start marker, set
 * looping, add notes, reach its notes and selection, and group its changes into one undo step.
 * Every call goes to the engine thread. The time signature and the undo steps come from the clip's
 * Document ancestor, so beginUndoStep and endUndoStep must be called as a pair around the changes
 * to group.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.Document;

import unnamed.ClipTiming;
import unnamed.HitSource;
import unnamed.NoteSpec;
import unnamed.SelectionItem;

/**
 * Test wrapper for a clip of notes.
 */
public class TestInstrumentNoteClipEvent extends TestClipEvent
{
    public TestInstrumentNoteClipEvent(DrarovanStudioTest test, HitSource model)
    {
        super(test, model);
    }

    /** The clip itself, for changes the test makes on the engine thread. */
    public HitSource getClip()
    {
        // Not routed through the engine thread; use it from code that already runs there.
        return (HitSource)model;
    }

    /** How long the clip lasts on its timeline, in beats. */
    public double getLength()
    {
        return callOnEngine(((HitSource)model)::duration);
    }

    /** The time signature the clip plays in: its document's. */
    public String getTimeSignature()
    {
        // The clip has no time signature of its own here; the document's transport supplies it.
        return callOnEngine(() -> ((HitSource)model).ancestor(Document.class).getTransport().timeSignature());
    }

    /** Where the clip starts on its timeline, in beats. */
    public double getStartTime()
    {
        return callOnEngine(((HitSource)model)::time);
    }

    /** Same as getLength. */
    public double getDuration()
    {
        return getLength();
    }

    /** Where in its content the clip starts playing, in beats. */
    public double getPlayStart()
    {
        return callOnEngine(((HitSource)model)::playStart);
    }

    /** Moves the clip's start marker: it plays its content from start on, as long as before. */
    public void setStart(double start)
    {
        runOnEngine(() -> ((HitSource)model).setStartMarker(start));
    }

    /** Puts a note over timing into the clip, on the channel and key. */
    public void setTiming(ClipTiming timing, int channel, int key)
    {
        // insertStep takes parallel arrays, and here each holds one entry, so exactly one note is
        // put at the timing's start for its duration.
        runOnEngine(() -> ((HitSource)model).insertStep(timing.getStart(), timing.getDuration(), new double[] {0.0},
            new int[] {channel}, new int[] {key}, null));
    }

    /**
     * Sets whether the clip loops; a looping clip loops from its play start over its content
     * when fromPlayStart, else over the loop region it has.
     */
    public void configure(boolean looping, boolean fromPlayStart)
    {
        runOnEngine(() -> ((HitSource)model).setLooping(looping, fromPlayStart));
    }

    /** All the clip's notes; resize picks one key's. */
    public TestNoteEventTimeline getNotes()
    {
        return new TestNoteEventTimeline(test, callOnEngine(((HitSource)model)::notes));
    }

    /** The clip's track alone becomes the document's selection of items, as selecting an arranger clip selects its track. */
    public TestItemSelection getSelection()
    {
        // The clip's nearest SelectionItem ancestor, its track, is wrapped as a TestTrack, and
        // that wrapper's getSelection makes the track the selection.
        return new TestTrack(test, callOnEngine(() -> ((HitSource)model).ancestor(SelectionItem.class))).getSelection();
    }

    /** The changes until endUndoStep are one undo step of the clip's document, called label. */
    public void beginUndoStep(String label)
    {
        // The action begun here stays open until endUndoStep calls endAction; both pass false.
        runOnEngine(() -> ((HitSource)model).ancestor(Document.class).beginAction(label, false));
    }

    public void endUndoStep()
    {
        runOnEngine(() -> ((HitSource)model).ancestor(Document.class).endAction(false));
    }

    /** Puts the note into the clip on the channel and key (velocity is the engine's concern). */
    public void addNote(NoteSpec note, int channel, int key)
    {
        // The same single-note insertStep as setTiming, with the time and length taken from the
        // note.
        runOnEngine(() -> ((HitSource)model).insertStep(note.time(), note.length(), new double[] {0.0},
            new int[] {channel}, new int[] {key}, null));
    }
}
