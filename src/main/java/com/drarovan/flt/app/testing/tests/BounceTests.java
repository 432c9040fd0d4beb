/*
 * An abstract integration test: a subclass supplies the bounce request. testBounceLength runs a
 * project at 120 beats a minute, starts the request for beats 4 to 12 into an output WAV file, and
 * waits for the task to complete. It then checks for an error and compares the file's frame count
 * with the range's length.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestMethod;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.document.core.master.Document;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import unnamed.BounceContext;
import unnamed.BounceRequest;
import unnamed.BounceTask;
import unnamed.WavException;
import unnamed.WavFile;

/**
 * Bounces a project's audio through the request a subclass makes, and checks the bounced file: its
 * length is the asked range's at the project's tempo.
 */
public abstract class BounceTests extends DrarovanStudioIntegrationTest {

    /** The request that bounces length beats from start of the context's project into file. */
    protected abstract BounceRequest createBounceRequest(BounceContext context, double start, double length, File file);

    @TestMethod
    public void testBounceLength() throws IOException, WavException {
        final TestProject project = createTestProject();
        project.setTempo(120.0);
        project.activateEngine();
        project.waitForEngineReady();
        final File file = getOutputFile(getClass().getSimpleName() + "-bounce.wav");
        // Deleting a file left by an earlier run keeps the frame check from reading stale output.
        file.delete();
        // The request is created and started inside the get(...) call, and the started task is
        // what the test then waits on. The project's model, as a Document, serves as the bounce
        // context.
        final BounceTask task = get(() -> createBounceRequest((Document) project.getModel(), 4.0, 8.0, file).start());
        // The wait gives up after 30 seconds. The engine is deactivated only after this wait.
        waitForLatch("bounce to finish", task.getCompletionLatch(), 30, TimeUnit.SECONDS);
        project.deactivateEngine();
        // Putting getError in the message shows the failure's cause whenever the check fails.
        check("the bounce ends without an error (" + task.getError() + ")", task.getError() == null);
        // 8 beats at 120 beats a minute are 4 seconds.
        try (WavFile wav = WavFile.open(file)) {
            // The expected frames are 4 seconds times the sample rate. For example, at 48000 Hz
            // that is 192000 frames.
            check("bounced frames", wav.getNumFrames()).isEqualTo(4L * getSampleRate());
        }
    }
}
