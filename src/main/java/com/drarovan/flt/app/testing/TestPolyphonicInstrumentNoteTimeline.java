/*
 * Test wrapper for a polyphonic instrument note timeline, adding nothing to
 * TestPolyphonicNoteTimeline beyond the model type.
 */
package com.drarovan.flt.app.testing;

import unnamed.PolyphonicInstrumentNoteTimeline;

public class TestPolyphonicInstrumentNoteTimeline extends TestPolyphonicNoteTimeline
{
    public TestPolyphonicInstrumentNoteTimeline(DrarovanStudioTest test, PolyphonicInstrumentNoteTimeline model)
    {
        super(test, model);
    }
}
