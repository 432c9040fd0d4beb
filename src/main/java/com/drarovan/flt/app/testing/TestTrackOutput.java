/*
 * Holds only an InputRoute model, which TestTrackInput.connectTo reads directly to connect two
 * tracks.
 */
package com.drarovan.flt.app.testing;

import unnamed.InputRoute;

/**
 * Test wrapper for a track's output, as the input of another track.
 */
public class TestTrackOutput extends TestModelObject
{
    public TestTrackOutput(DrarovanStudioTest test, InputRoute model)
    {
        super(test, model);
    }
}
