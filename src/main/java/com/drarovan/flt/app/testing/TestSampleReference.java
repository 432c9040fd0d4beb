/*
 * Test wrapper for an audio file used as a sample. It reads the recording state and length on the
 * engine thread and lets a test wait, up to 5 seconds, for a recording in progress to finish. The
 * wait uses a latch, counted down at once when the file is not recording, or later by a finished
 * listener on the recording.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.AudioFile;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

public class TestSampleReference extends TestFileItemReference
{
    public TestSampleReference(DrarovanStudioTest test, AudioFile model)
    {
        super(test, model);
    }

    public boolean isRecordingSample()
    {
        return callOnEngine((Supplier<Boolean>)((AudioFile)model)::isRecording);
    }

    public void waitForRecordingToFinish()
    {
        CountDownLatch isDoneRecording = new CountDownLatch(1);
        runOnEngine(() -> {
            // Checking and registering in one engine task leaves the latch either counted down now
            // or owned by the listener.
            if (!((AudioFile)model).isRecording()) {
                isDoneRecording.countDown();
            } else {
                ((AudioFile)model).getRecording().addFinishedListener(new RecordingFinishedListener(this, isDoneRecording));
            }
        });

        awaitLatch("recording to finish", isDoneRecording, 5, TimeUnit.SECONDS);
    }

    public double getDuration()
    {
        return callOnEngine((Supplier<Double>)((AudioFile)model)::getLength);
    }

    /** Gets the sample ready to be read: waits until it is recorded. */
    public void prepare()
    {
        waitForRecordingToFinish();
    }

    /** The audio file the sample is read from. */
    public AudioFile getSource()
    {
        return (AudioFile)model;
    }

    /** Same as getSource. */
    public AudioFile getAudioFile()
    {
        return getSource();
    }
}
