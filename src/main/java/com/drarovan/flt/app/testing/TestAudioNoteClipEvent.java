/*
 * Gives a test an audio clip's timing, loop, fades and events, with many aliases so that tests
 * written against different names all reach the same calls. Every read or write of the ClipDraft
 * goes through callOnEngine or runOnEngine. The audio events are reached through the inner
 * EventTimeline, which calls getEvents with or without creation and wraps the result. setName and
 * commit bracket an undo step through the inherited beginUndoStep and endUndoStep.
 */
package com.drarovan.flt.app.testing;

import unnamed.AudioEventTimeline;
import unnamed.ClipDraft;
import unnamed.ParameterEvent;

/**
 * Test wrapper for an audio clip, a clip whose content is audio events.
 */
public class TestAudioNoteClipEvent extends TestInstrumentNoteClipEvent
{
    public TestAudioNoteClipEvent(DrarovanStudioTest test, ClipDraft model)
    {
        super(test, model);
    }

    /** The part of its content the clip loops. */
    public ParameterEvent.Region getLoop()
    {
        return callOnEngine(((ClipDraft)model)::loopRegion);
    }

    /** The clip's audio events, made when it has none yet. */
    public TestAudioNoteEventTimeline getContent()
    {
        // Passing true means that reading the content makes the event timeline when the clip had
        // none, so this call can change the clip.
        return getEventTimeline().getOrCreate(true);
    }

    /** Same as getContent: an audio clip's notes are its audio events. */
    @Override
    public TestAudioNoteEventTimeline getNotes()
    {
        return getContent();
    }

    /** The clip's content: its lanes and its audio events. */
    public TestAudioNoteClipContentTimeline getContentTimeline()
    {
        return new TestAudioNoteClipContentTimeline(test, (ClipDraft)model);
    }

    /** The clip fades in over its first length beats. */
    public void setFadeIn(double length)
    {
        runOnEngine(() -> ((ClipDraft)model).setFadeIn(length));
    }

    /** The clip fades out over its last length beats. */
    public void setFadeOut(double length)
    {
        runOnEngine(() -> ((ClipDraft)model).setFadeOut(length));
    }

    /** The clip's audio events. */
    public EventTimeline getEventTimeline()
    {
        // A fresh inner object on each call; it holds no state and reads the clip through the
        // enclosing wrapper's model.
        return new EventTimeline();
    }

    /** Same as getEventTimeline. */
    public EventTimeline getTimelines()
    {
        return getEventTimeline();
    }

    /** The audio events of the clip, which it has once they are made. */
    public final class EventTimeline
    {
        /** Same as getOrCreate. */
        public TestAudioNoteEventTimeline getTimeline(boolean create)
        {
            return getOrCreate(create);
        }

        /** The clip's audio events; with create, made when it has none yet, else null then. */
        public TestAudioNoteEventTimeline getOrCreate(boolean create)
        {
            // With create false, a clip without events gives null, and this returns null rather
            // than a wrapper.
            AudioEventTimeline events = callOnEngine(() -> ((ClipDraft)model).getEvents(create));
            return events == null ? null : new TestAudioNoteEventTimeline(test, events);
        }
    }

    /** Same as beginUndoStep: the changes until commit are one undo step called name. */
    public void setName(String name)
    {
        // Nothing is renamed: the name labels an undo step that stays open until commit is called.
        beginUndoStep(name);
    }

    /** Same as endUndoStep. */
    public void commit()
    {
        endUndoStep();
    }

    /** Where the clip starts, in beats. */
    public double getStartTime()
    {
        return callOnEngine(((ClipDraft)model)::time);
    }

    /**
     * How long the clip lasts, in beats, read on the engine thread.
     */
    public double getDuration()
    {
        return callOnEngine(((ClipDraft)model)::duration);
    }

    /** The clip's audio events (the clip has one timeline of them: lane 0 of voice 0). */
    public TestAudioNoteEventTimeline getTimeline(int lane, int voice)
    {
        // Nothing is created here, so a clip whose events were never made gives null.
        return getEventTimeline().getOrCreate(false);
    }

    /** Same as getStartTime. */
    public double getStart()
    {
        return getStartTime();
    }

    /** Where the clip ends, in beats. */
    public double getEnd()
    {
        // Start and duration are read in one engine call, so the sum comes from one state: a clip
        // at beat 4 lasting 2 beats ends at 6.
        return callOnEngine(() -> ((ClipDraft)model).time() + ((ClipDraft)model).duration());
    }

    /** Same as getTimeline. */
    public TestAudioNoteEventTimeline getLane(int lane, int voice)
    {
        return getTimeline(lane, voice);
    }
}
