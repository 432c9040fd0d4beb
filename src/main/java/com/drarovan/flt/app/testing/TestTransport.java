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
}
