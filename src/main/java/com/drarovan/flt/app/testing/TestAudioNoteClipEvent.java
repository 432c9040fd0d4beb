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
        return getEventTimeline().getOrCreate(true);
    }

    /** The clip's audio events. */
    public EventTimeline getEventTimeline()
    {
        return new EventTimeline();
    }

    /** The audio events of the clip, which it has once they are made. */
    public final class EventTimeline
    {
        /** The clip's audio events; with create, made when it has none yet, else null then. */
        public TestAudioNoteEventTimeline getOrCreate(boolean create)
        {
            AudioEventTimeline events = callOnEngine(() -> ((ClipDraft)model).getEvents(create));
            return events == null ? null : new TestAudioNoteEventTimeline(test, events);
        }
    }
}
