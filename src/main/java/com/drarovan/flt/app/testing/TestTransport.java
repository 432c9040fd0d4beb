/*
 * Wraps a document's Transport; its setters pass straight to the model on the engine thread. The
 * inner TestTempo and RecordState objects hold no state of their own and reach the transport
 * through the enclosing instance on every call. Tempo writes go through the transport's document
 * in one undo step, tempo reads go through the document timeline's tempo track, and the tempo
 * automation lane is fetched from the transport.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.Document;

/**
 * Test wrapper for a document's transport.
 */
public class TestTransport extends TestModelObject
{
    public TestTransport(DrarovanStudioTest test, Document.Transport model)
    {
        super(test, model);
    }

    /** Turns record on or off. */
    public void setRecordEnabled(boolean enabled)
    {
        runOnEngine(() -> ((Document.Transport)model).setRecording(enabled));
    }

    /** Makes the loop run from start to end, in beats. */
    public void setLoopRange(double start, double end)
    {
        runOnEngine(() -> ((Document.Transport)model).setLoopRange(start, end));
    }

    /** Makes recording punch in at start and out at end, in beats. */
    public void setPunchRange(double start, double end)
    {
        runOnEngine(() -> ((Document.Transport)model).setPunchRange(start, end));
    }

    /** Moves the play position to position, in beats. */
    public void setPosition(double position)
    {
        runOnEngine(() -> ((Document.Transport)model).setPosition(position));
    }

    /** The transport's automation lane (the tempo's), whose timeline holds the time signatures too. */
    public TestAutomationClipEventTimeline getAutomationTimeline()
    {
        return getAutomation(getTempo());
    }

    /** The document's tempo, in beats per minute. */
    public TestTempo getTempo()
    {
        // A fresh, stateless object on each call; every instance reads and writes the same
        // document tempo.
        return new TestTempo();
    }

    /** The automation lane of the parameter (the tempo, the one the transport has). */
    public TestAutomationClipEventTimeline getAutomation(TestTempo tempo)
    {
        // tempoAutomation is read on the engine thread, while the timeline wrapper is built on the
        // caller's thread.
        return new TestAutomationClipEventTimeline(test, callOnEngine(((Document.Transport)model)::tempoAutomation));
    }

    /** The tempo of the transport's document. */
    public final class TestTempo
    {
        /** Sets the tempo in one undo step. */
        public void set(double bpm)
        {
            // performAction is given the transport, but setTempo is called on the transport's
            // document, so the step changes the document's tempo.
            runOnEngine(() -> Document.performAction((Document.Transport)model, "Set Tempo",
                () -> ((Document.Transport)model).ancestor(Document.class).setTempo(bpm)));
        }

        /** Same as set. */
        public void setValue(double bpm)
        {
            set(bpm);
        }

        public double getValue()
        {
            // The value comes from the document timeline's tempo track rather than from the
            // transport itself.
            return callOnEngine(() -> ((Document.Transport)model).ancestor(Document.class).timeline().tempoTrack().getValue());
        }

        /** Touches the tempo as a user does before automating it: its automation lane is made. */
        public void touch()
        {
            // Only the call's effect matters; the returned lane is dropped.
            runOnEngine(((Document.Transport)model)::tempoAutomation);
        }
    }

    /** What the transport records with: its tempo. */
    public RecordState isRecording()
    {
        return new RecordState();
    }

    public final class RecordState
    {
        /** The tempo recording runs at, in beats per minute. */
        public double getTempo()
        {
            // TestTransport.this reaches the outer getTempo, whose getValue does the engine-thread
            // read.
            return TestTransport.this.getTempo().getValue();
        }
    }
}
