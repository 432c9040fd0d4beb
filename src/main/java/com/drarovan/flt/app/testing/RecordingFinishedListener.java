/*
 * A Runnable called when a recording ends; each run counts the given latch down once, which
 * releases a thread waiting in await.
 */
package com.drarovan.flt.app.testing;

import java.util.concurrent.CountDownLatch;

/** Counts the latch down when the recording of the sample's file finishes. */
public class RecordingFinishedListener implements Runnable
{
    private final CountDownLatch finished;

    public RecordingFinishedListener(TestSampleReference sample, CountDownLatch finished)
    {
        this.finished = finished;
    }

    @Override
    public void run()
    {
        finished.countDown();
    }
}
