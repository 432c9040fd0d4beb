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

    /** The document's tempo, in beats per minute. */
    public TestTempo getTempo()
    {
        return new TestTempo();
    }

    /** The tempo of the transport's document. */
    public final class TestTempo
    {
        /** Sets the tempo in one undo step. */
        public void set(double bpm)
        {
            runOnEngine(() -> Document.performAction((Document.Transport)model, "Set Tempo",
                () -> ((Document.Transport)model).ancestor(Document.class).setTempo(bpm)));
        }
    }
}
