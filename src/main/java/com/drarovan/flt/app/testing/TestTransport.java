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

    /** The document's tempo. */
    public Tempo getTempo()
    {
        return new Tempo();
    }

    /** The automation lane of the parameter (the tempo, the one the transport has). */
    public TestAutomationClipEventTimeline getAutomation(Tempo tempo)
    {
        return new TestAutomationClipEventTimeline(test, callOnEngine(((Document.Transport)model)::tempoAutomation));
    }

    /** The document's tempo, in beats per minute. */
    public final class Tempo
    {
        public double getValue()
        {
            return callOnEngine(() -> ((Document.Transport)model).ancestor(Document.class).timeline().tempoTrack().getValue());
        }

        public void setValue(double bpm)
        {
            runOnEngine(() -> ((Document.Transport)model).ancestor(Document.class).setTempo(bpm));
        }

        /** Touches the tempo as a user does before automating it: its automation lane is made. */
        public void touch()
        {
            runOnEngine(((Document.Transport)model)::tempoAutomation);
        }
    }
}
