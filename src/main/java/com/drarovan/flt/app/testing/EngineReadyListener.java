package com.drarovan.flt.app.testing;

import com.drarovan.base.async.AsyncTaskCompletedListener;

/** Tells the test's listener when the document is ready in the engine; a failure is recorded for the test. */
final class EngineReadyListener implements AsyncTaskCompletedListener {
   private final TestProject mProject;
   private final AsyncTaskCompletedListener mListener;

   EngineReadyListener(final TestProject project, final AsyncTaskCompletedListener listener) {
      mProject = project;
      mListener = listener;
   }

   @Override
   public void taskCompleted() {
      mListener.taskCompleted();
   }

   @Override
   public void onError(final Exception e) {
      mProject.recordFailure("EngineReadyListener: " + e.getMessage(), e);
      mListener.onError(e);
   }
}
