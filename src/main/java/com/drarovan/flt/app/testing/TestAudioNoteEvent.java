/*
 * Wraps either an audio event already in a clip or a placed file the test built for insertion, and
 * maps both onto the underlying AudioEvent. event() and getClip convert between the two forms, so
 * methods that go through event() work for either form, while those that cast model to AudioEvent
 * directly need the first. Undo steps open and close on the event's owning Document, and all reads
 * run on the engine thread.
 */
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
        // For an event this asks for its source; for a placed file the source is the model itself.
        return model instanceof AudioEvent event ? event.getSource() : (ClipSource2)model;
    }

    /** The changes until endUndoStep are one undo step of the event's document, called label. */
    public void beginUndoStep(String label)
    {
        // Must be matched by endUndoStep; both calls find the Document as the event's ancestor and
        // run on the engine thread.
        runOnEngine(() -> event().ancestor(Document.class).beginAction(label, false));
    }

    public void endUndoStep()
    {
        runOnEngine(() -> event().ancestor(Document.class).endAction(false));
    }

    private AudioEvent event()
    {
        // For a placed file, its getClip gives the event it belongs to.
        return model instanceof AudioEvent event ? event : ((ClipSource2)model).getClip();
    }

    /** Where the event starts in its clip, in beats. */
    public double getStartTime()
    {
        // Casts model directly, so this works only when the wrapper holds an AudioEvent; getStart
        // works for both forms.
        return callOnEngine(((AudioEvent)model)::time);
    }

    public double getDuration()
    {
        return callOnEngine(((AudioEvent)model)::duration);
    }

    /** Where the event starts in its clip, in beats, also when the test made it as a placed file. */
    public double getStart()
    {
        // Goes through event(), so it also works when the wrapper holds a placed file.
        return callOnEngine(() -> event().time());
    }

    /** How long the event plays, in beats, also when the test made it as a placed file. */
    public double getLength()
    {
        return callOnEngine(() -> event().duration());
    }

    /** The event stops playing its sample at time beats from its start, or plays it to its end when not enabled. */
    public void setSampleStopTime(double time, boolean enabled)
    {
        runOnEngine(() -> event().setSampleStopTime(time, enabled));
    }

    /** What the event knows of its audio's content. */
    public Content getContent()
    {
        return new Content();
    }

    /** What the event knows of its audio's content: its onsets. */
    public final class Content
    {
        public TestOnsetEventTimeline getOnsetTimeline()
        {
            return new TestOnsetEventTimeline(test, event());
        }
    }

    /** Whether the engine is still recording the event's audio. */
    public boolean isBeingRecorded()
    {
        // A null sample counts as not recording; the sample is fetched twice, both times within
        // the same engine call.
        return callOnEngine(() -> ((AudioEvent)model).getSample() != null && ((AudioEvent)model).getSample().isRecording());
    }

    public TestWarpEventTimeline getWarpTimeline()
    {
        // The warp events are fetched on the engine thread and then wrapped on the test thread;
        // like the other direct casts, this needs an AudioEvent.
        return new TestWarpEventTimeline(test, callOnEngine(((AudioEvent)model)::getWarpEvents));
    }

    /** The audio file the event plays. */
    public TestSampleReference getSampleReference()
    {
        // Also needs an AudioEvent model; the sample is fetched on the engine thread before it is
        // wrapped.
        return new TestSampleReference(test, callOnEngine(((AudioEvent)model)::getSample));
    }

    /** Same as getWarpTimeline. */
    public TestWarpEventTimeline getWarps()
    {
        return getWarpTimeline();
    }

    /** Same as getSampleReference. */
    public TestSampleReference getSample()
    {
        return getSampleReference();
    }
}
