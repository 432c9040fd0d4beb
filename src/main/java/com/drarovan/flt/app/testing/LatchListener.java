/*
 * Base for listeners that let a waiting test thread go on once an asynchronous task ends: success
 * and error each count the latch down once per call.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.base.async.AsyncTaskCompletedListener;

import java.util.concurrent.CountDownLatch;

/** Counts the latch down when a task ends; a failure is first recorded for the test object, as failure() says. */
abstract class LatchListener implements AsyncTaskCompletedListener {
   private final TestModelObject mOwner;
   private final CountDownLatch mLatch;

   LatchListener(final TestModelObject owner, final CountDownLatch latch) {
      mOwner = owner;
      mLatch = latch;
   }

   /** What a failure of the task is recorded as. */
   abstract String failure();

   @Override
   public void taskCompleted() {
      // Success counts down without recording anything.
      mLatch.countDown();
   }

   @Override
   public void onError(final Exception e) {
      // The failure is recorded before the countdown, so the waiting thread, once released,
      // already finds it on the owner.
      mOwner.recordFailure(failure(), e);
      mLatch.countDown();
   }
}
