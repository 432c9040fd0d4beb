/*
 * Lets tests put clips on a track and read them back. Every adding overload ends in the private
 * insert, which on the engine adds the clip's model to the track's lanes inside one undo action
 * labelled Insert Clip. Reads go through size and get, which query the SelectionItem.Clips model
 * on the engine and wrap each clip by its kind.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.Document;

import java.util.List;

import unnamed.ClipDraft;
import unnamed.ClipEditor;
import unnamed.HitSource;
import unnamed.ParameterEvent;
import unnamed.SelectionItem;

/**
 * Test wrapper for the clips of a track on its timeline.
 */
public class TestNoteClipEventTimeline extends TestTimeline
{
    public TestNoteClipEventTimeline(DrarovanStudioTest test, SelectionItem.Clips model)
    {
        super(test, model);
    }

    /**
     * Puts the clip, made by the test and on no track yet, on the track as one undo step. The
     * clip goes after the track's last clip; the editor selection it is added through is where the
     * user would have inserted it.
     */
    public void addEvent(TestModelObject clip, TestArrangerEditorSelection selection)
    {
        insert(clip);
    }

    /** Same as addEvent. */
    public void insertEvent(TestModelObject clip, TestArrangerEditorSelection selection)
    {
        addEvent(clip, selection);
    }

    /** Same as addEvent, the clip added through the detail editor's selection. */
    public void add(TestModelObject clip, TestDetailEditorSelection selection)
    {
        insert(clip);
    }

    /** Same as add. */
    public void insertClip(TestModelObject clip, TestDetailEditorSelection selection)
    {
        insert(clip);
    }

    /** Same as add. */
    public void insert(TestModelObject clip, TestDetailEditorSelection selection)
    {
        insert(clip);
    }

    /** The editor of the track's clips: the document's clip editor, showing the track. */
    public ClipEditor getEditor()
    {
        return callOnEngine(() -> {
            // The document is found among the track's ancestors. The editor's layers are then set
            // to show just this track under the root track group, so the editor is already showing
            // the track when it is returned.
            SelectionItem track = ((SelectionItem.Clips)model).track();
            Document document = track.ancestor(Document.class);
            ClipEditor editor = document.getEditors().getClipEditor();
            editor.getLayers().show(List.of(track), document.getRootTrackGroup());
            return editor;
        });
    }

    private void insert(TestModelObject clip)
    {
        runOnEngine(() -> {
            SelectionItem.Clips clips = (SelectionItem.Clips)model;
            // The undo action is attached to the track, and the clip's model must be a
            // ParameterEvent or the cast fails.
            Document.performAction(clips.track(), "Insert Clip", () -> clips.lanes().add((ParameterEvent)clip.model));
        });
    }

    /** Same as addEvent, through the selection of either editor. */
    public void insertClip(TestModelObject clip, TestModelObject editorSelection)
    {
        insert(clip);
    }

    /** Same as createNoteClip. */
    public void createClip(double start, double duration)
    {
        createNoteClip(start, duration);
    }

    /** Same as get. */
    public TestInstrumentNoteClipEvent getAt(int index)
    {
        return get(index);
    }

    /** Makes a note clip at start lasting duration beats, looped, and puts it on the track as one undo step. */
    public void createNoteClip(double start, double duration)
    {
        // A clip built here goes through the same insert path as a clip the test built itself.
        insert(test.createInstrumentNoteClipEvent(start, duration, true));
    }

    /** Same as createNoteClip. */
    public void addEvent(double start, double duration)
    {
        createNoteClip(start, duration);
    }

    /** The first clip that starts at time. */
    public TestInstrumentNoteClipEvent getEvent(double time)
    {
        // Scans from index 0 and compares start times exactly, so the lowest-indexed match wins.
        // Each step calls size and get anew, each a separate engine call. With clips starting at
        // 0.0, 4.0 and 4.0, getEvent(4.0) returns the one at index 1; a time that matches no clip
        // throws IllegalArgumentException.
        for (int i = 0; i < size(); i++)
            if (get(i).getStartTime() == time)
                return get(i);
        throw new IllegalArgumentException("No clip starts at " + time);
    }

    public int size()
    {
        return callOnEngine(((SelectionItem.Clips)model)::size);
    }

    /** Same as size. */
    public int getCount()
    {
        return size();
    }

    /** Same as get. */
    public TestInstrumentNoteClipEvent getEvent(int index)
    {
        return get(index);
    }

    /** The clip at index, in the wrapper its kind has. */
    public TestInstrumentNoteClipEvent get(int index)
    {
        ParameterEvent clip = callOnEngine(() -> ((SelectionItem.Clips)model).get(index));
        // A ClipDraft is wrapped as an audio clip; anything else is cast to HitSource and wrapped
        // as an instrument clip, so a clip of another kind fails with ClassCastException.
        return clip instanceof ClipDraft audio ? new TestAudioNoteClipEvent(test, audio)
            : new TestInstrumentNoteClipEvent(test, (HitSource)clip);
    }
}
