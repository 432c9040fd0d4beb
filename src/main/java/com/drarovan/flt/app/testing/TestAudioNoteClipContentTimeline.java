/*
 * Lets a test inspect an audio clip's content: the lane count and whether its event timeline
 * exists, both read on the engine thread. Reaching the timeline itself goes through
 * TestAudioNoteClipEvent.
 */
package com.drarovan.flt.app.testing;

import unnamed.ClipDraft;

/**
 * Test wrapper for the content of an audio clip: its lanes and its timeline of audio events.
 */
public class TestAudioNoteClipContentTimeline extends TestModelObject
{
    public TestAudioNoteClipContentTimeline(DrarovanStudioTest test, ClipDraft model)
    {
        super(test, model);
    }

    /** How many lanes the clip's content shows. */
    public int getLaneCount()
    {
        return callOnEngine(() -> ((ClipDraft)model).getContentLanes().size());
    }

    /** How many timelines of events the content has: one once its audio events are made, else none. */
    public int getTimelineCount()
    {
        // getEvents(false) never creates the timeline, so counting leaves the clip unchanged; the
        // result is only ever 0 or 1.
        return callOnEngine(() -> ((ClipDraft)model).getEvents(false) == null ? 0 : 1);
    }

    /** The clip's audio events; with create, made when it has none yet, else null then. */
    public TestAudioNoteEventTimeline getEventTimeline(boolean create)
    {
        // Builds a short-lived TestAudioNoteClipEvent for the same clip to reuse its get-or-create
        // path.
        return new TestAudioNoteClipEvent(test, (ClipDraft)model).getEventTimeline().getOrCreate(create);
    }
}
