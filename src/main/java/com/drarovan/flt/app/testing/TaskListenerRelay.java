/*
 * Base for listeners placed between an engine task and a test's own listener: success passes
 * straight through, while an error is recorded on the project first and then forwarded.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.base.async.AsyncTaskCompletedListener;

/** Hands a task's end on to the test's listener; a failure is also recorded for the test, under the relay's name. */
abstract class TaskListenerRelay implements AsyncTaskCompletedListener {
   private final TestProject mProject;
   private final AsyncTaskCompletedListener mListener;

   TaskListenerRelay(final TestProject project, final AsyncTaskCompletedListener listener) {
      mProject = project;
      mListener = listener;
   }

   @Override
   public void taskCompleted() {
      mListener.taskCompleted();
   }

   @Override
   public void onError(final Exception e) {
      // The prefix is the concrete subclass's simple name, e.g. "EngineReadyListener: " followed
      // by the exception's message.
      mProject.recordFailure(getClass().getSimpleName() + ": " + e.getMessage(), e);
      mListener.onError(e);
   }
}
