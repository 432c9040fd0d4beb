/*
 * Lets a test bounce a track's audio to a file and block until the file is written. The request is
 * built and started on the engine thread; the test thread then waits on the task's latch and turns
 * a reported error into a TestExecutionException.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.Document;

import java.io.File;
import java.util.concurrent.TimeUnit;

import unnamed.ArrangerBounceRequest;
import unnamed.AudioSourceObject;
import unnamed.BeatTime;
import unnamed.BounceTask;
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
     * Renders the source from start to end (in beats) into the file, in the audio engine its
     * project is active in, and waits for it; the engine writes stereo audio in format (the engine
     * stand-in writes silence).
     */
    public void bounce(double start, double end, SampleFormat format, boolean normalize, File destination,
        ParameterTarget parameters) throws TestExecutionException
    {
        // The document is found through the source's parent; start is passed as a plain number,
        // while end is wrapped with BeatTime.of.
        BounceTask task = callOnEngine(() -> new ArrangerBounceRequest(
            ((AudioSourceObject)model).getParent().ancestor(Document.class), start, BeatTime.of(end), parameters, destination).format(format).start());
        // Waits at most 60 seconds, under a label that names the destination file; what happens on
        // a timeout is up to waitForLatch.
        test.waitForLatch("bounce of " + destination.getName(), task.getCompletionLatch(), 60, TimeUnit.SECONDS);
        // The task's error is read only after the wait, so it reflects the task as it ended.
        if (task.getError() != null)
            throw new TestExecutionException("cannot bounce " + destination.getName() + ": " + task.getError());
    }
}
