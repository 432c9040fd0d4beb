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
        return callOnEngine(() -> List.copyOf(((MarkerList)model).items()));
    }
}
