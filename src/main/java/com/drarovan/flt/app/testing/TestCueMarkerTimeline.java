/*
 * Wraps a MarkerList so a test can read its markers and drive the arranger loop; each read or
 * change runs on the engine thread, and the loop region is a separate wrapper over the same list.
 */
package com.drarovan.flt.app.testing;

import java.util.List;

import unnamed.MarkerList;

/**
 * Test wrapper for the cue markers of a document's timeline.
 */
public class TestCueMarkerTimeline extends TestTimeline
{
    public TestCueMarkerTimeline(DrarovanStudioTest test, MarkerList model)
    {
        super(test, model);
    }

    /** The markers, as model content (call on the engine thread). */
    public Object getContent()
    {
        return model;
    }

    /** The markers now, in order. */
    public List<?> getEvents()
    {
        // Copies the items on the engine thread, so the test gets a fixed snapshot that later
        // marker edits do not change.
        return callOnEngine(() -> List.copyOf(((MarkerList)model).items()));
    }

    /** The arranger's loop region. */
    public TestLoopRegion getLoopRegion()
    {
        // Each call makes a new wrapper, and all of them share this one MarkerList.
        return new TestLoopRegion(test, (MarkerList)model);
    }

    /** Makes the arranger loop over its loop region, or not. */
    public void setEnabled(boolean enabled)
    {
        runOnEngine(() -> ((MarkerList)model).setLoopEnabled(enabled));
    }
}
