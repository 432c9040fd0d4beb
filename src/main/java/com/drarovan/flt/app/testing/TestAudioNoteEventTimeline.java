/*
 * Lets a test count, read and insert the audio events of one clip's timeline. Inserts run inside
 * Document.performAction on the engine thread, so each one is a single undo step. Reads go through
 * callOnEngine and wrap the engine objects as TestAudioNoteEvent. Many methods are aliases, so
 * that differently named test calls reach the same operation.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.Document;

import java.util.List;

import unnamed.AudioEvent;
import unnamed.AudioEventTimeline;
import unnamed.SequenceEvent;
import unnamed.TempoEvent;
import unnamed.TimelineState;

/**
 * Test wrapper for the audio events of an audio clip.
 */
public class TestAudioNoteEventTimeline extends TestNoteEventTimeline
{
    public TestAudioNoteEventTimeline(DrarovanStudioTest test, AudioEventTimeline model)
    {
        super(test, model);
    }

    /** Puts the event, made by the test, into the clip as one undo step. */
    public void addEvent(TestModelObject event, TestArrangerEditorSelection selection)
    {
        runOnEngine(() -> {
            AudioEventTimeline timeline = (AudioEventTimeline)model;
            // event.model must be an AudioEvent, so a wrapper that holds a placed file fails the
            // cast; insert takes that form instead.
            Document.performAction(timeline, "Insert Event", () -> timeline.addEvent((AudioEvent)event.model));
        });
    }

    /** Same as addEvent. */
    public void add(TestModelObject event, TestArrangerEditorSelection selection)
    {
        addEvent(event, selection);
    }

    /** What the timeline shows; read it on the engine thread. */
    public TimelineState getState()
    {
        return callOnEngine(((AudioEventTimeline)model)::getState);
    }

    /** The content was made at the event's tempo. */
    public void addEvent(TempoEvent event)
    {
        // Added directly, not through performAction, so this is not an undo step of its own.
        runOnEngine(() -> ((AudioEventTimeline)model).addEvent(event));
    }

    public int getEventCount()
    {
        // Asks for the events between negative and positive infinity, which is all of them,
        // whatever their time.
        return callOnEngine(() -> ((AudioEventTimeline)model).eventsBetween(Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY).size());
    }

    /** The event at index, in time order. */
    public TestAudioNoteEvent getEvent(int index)
    {
        // The full list is built and indexed on the engine thread; an index outside it throws from
        // List.get.
        return new TestAudioNoteEvent(test, (AudioEvent)callOnEngine(() -> ((AudioEventTimeline)model).eventsBetween(Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY).get(index)));
    }

    /** Same as getEvent. */
    public TestAudioNoteEvent get(int index)
    {
        return getEvent(index);
    }

    /** Where an event the test made goes in: these events, the one target a clip's content has. */
    public TestAudioNoteEventTimeline getInsertTarget(boolean create)
    {
        // Always returns this, whatever create says, since this timeline already exists.
        return this;
    }

    /** Same as getInsertTarget. */
    public TestAudioNoteEventTimeline getNoteLane(boolean create)
    {
        return getInsertTarget(create);
    }

    /** Same as addEvent, the event put in through the detail editor's selection. */
    public void insertNote(TestAudioNoteEvent event, TestDetailEditorSelection selection)
    {
        // Routes through addEvent, so the wrapper must hold an AudioEvent, not a placed file.
        addEvent(event, null);
    }

    /** Same as getInsertTarget. */
    public TestAudioNoteEventTimeline getEventLane(boolean create)
    {
        return getInsertTarget(create);
    }

    /** Puts the placed audio file, made by the test, in as an event, as one undo step. */
    public void insert(TestAudioNoteEvent event, TestDetailEditorSelection selection)
    {
        runOnEngine(() -> {
            AudioEventTimeline timeline = (AudioEventTimeline)model;
            // Casts the model to SequenceEvent rather than AudioEvent and calls insert rather than
            // addEvent.
            Document.performAction(timeline, "Insert Event", () -> timeline.insert((SequenceEvent)event.model));
        });
    }

    /** The events in time order. */
    public List<TestAudioNoteEvent> getEvents()
    {
        // The wrappers are built inside the engine call, so the list is fixed as of that moment;
        // Stream.toList makes it unmodifiable.
        return callOnEngine(() -> ((AudioEventTimeline)model).getItems().stream()
            .map(event -> new TestAudioNoteEvent(test, (AudioEvent)event)).toList());
    }
}
