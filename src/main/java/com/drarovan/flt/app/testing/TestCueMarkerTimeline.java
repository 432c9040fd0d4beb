package com.drarovan.flt.app.testing;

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
}
