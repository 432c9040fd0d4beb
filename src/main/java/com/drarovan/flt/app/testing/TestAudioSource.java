package com.drarovan.flt.app.testing;

import java.io.File;

import unnamed.AudioSourceObject;
import unnamed.ParameterTarget;
import unnamed.SampleFormat;

/**
 * Test wrapper for a track's audio as a source to bounce.
 */
public class TestAudioSource extends TestModelObject
{
    public TestAudioSource(DrarovanStudioTest test, AudioSourceObject model)
    {
        super(test, model);
    }

    /** Same as getModel. */
    public Object getDocumentObject()
    {
        return getModel();
    }

    /**
     * Renders the source from start to end into the file. The audio engine renders, and the
     * engine stand-in of this build connects to none, so this is refused.
     */
    public void bounce(double start, double end, SampleFormat format, boolean normalize, File destination,
        ParameterTarget parameters) throws TestExecutionException
    {
        throw new TestExecutionException("cannot bounce " + destination.getName() + ": no audio engine is connected");
    }
}
