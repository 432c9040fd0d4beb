/*
 * Turns task-end callbacks into a blocking wait. Either callback opens a one-shot latch, and the
 * wait methods block on it, optionally rethrowing a recorded failure.
 */
package com.drarovan.base.async;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A listener that another thread can wait on until the task has completed or failed.
 */
public class WaitingAsyncTaskCompletedListener implements AsyncTaskCompletedListener
{
   /**
    * Count of one: the first callback opens it for good, and later callbacks leave it as it is.
    */
   private final CountDownLatch done = new CountDownLatch(1);
   private volatile Exception error;

   @Override
   public void taskCompleted()
   {
      done.countDown();
   }

   @Override
   public void onError(final Exception e)
   {
      // Recorded before the latch opens, so a waiter that the latch releases sees the failure.
      error = e;
      done.countDown();
   }

   /**
    * Waits until the task has ended.
    *
    * @param rethrow whether a failure of the task is thrown here, wrapped in a RuntimeException
    * @throws AsyncTimeoutException if the task has not ended within the given time
    */
   public void await(final long time, final TimeUnit unit, final boolean rethrow) throws AsyncTimeoutException
   {
      try {
         if (!done.await(time, unit))
            throw new AsyncTimeoutException(time, unit);
      }
      catch (final InterruptedException e) {
         // Restores the interrupt flag and reports the interrupted wait as a timeout.
         Thread.currentThread().interrupt();
         throw new AsyncTimeoutException(time, unit);
      }
      // Without rethrow a failure is ignored, and the call returns as if the task had completed.
      if (rethrow && error != null)
         throw new RuntimeException(error);
   }

   /** Waits until the task has ended; throws IllegalStateException when it has not within the time. */
   public void waitForCompletion(final long time, final TimeUnit unit)
   {
      try {
         // Failures are never rethrown here; a timeout becomes an IllegalStateException with the
         // same message, such as "Timed out after 5 seconds".
         await(time, unit, false);
      }
      catch (final AsyncTimeoutException e) {
         throw new IllegalStateException(e.getMessage(), e);
      }
   }

   /** Waits, with no time limit, until the task has ended. */
   public void waitForCompletion()
   {
      try {
         done.await();
      }
      catch (final InterruptedException e) {
         // An interrupt ends the wait with the flag set and no exception, whether or not the task
         // has ended.
         Thread.currentThread().interrupt();
      }
   }
}
