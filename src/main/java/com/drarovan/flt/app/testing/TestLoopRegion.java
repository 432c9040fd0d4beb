/*
 * Wraps a MarkerList to set the start and end of the arranger loop, each on the engine thread.
 */
package com.drarovan.flt.app.testing;

import unnamed.MarkerList;

/**
 * Test wrapper for the arranger's loop region, kept with the cue markers.
 */
public class TestLoopRegion extends TestModelObject
{
    public TestLoopRegion(DrarovanStudioTest test, MarkerList model)
    {
        super(test, model);
    }

    public void setStart(double start)
    {
        // Start and end are set by separate calls, and each is a separate engine task.
        runOnEngine(() -> ((MarkerList)model).setLoopStart(start));
    }

    public void setEnd(double end)
    {
        runOnEngine(() -> ((MarkerList)model).setLoopEnd(end));
    }
}
