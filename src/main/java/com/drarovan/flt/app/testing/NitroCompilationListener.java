package com.drarovan.flt.app.testing;

import com.drarovan.base.async.AsyncTaskCompletedListener;

/** Tells the test's listener when the document's Nitro code is compiled; a failure is recorded for the test. */
final class NitroCompilationListener implements AsyncTaskCompletedListener {
   private final TestProject mProject;
   private final AsyncTaskCompletedListener mListener;

   NitroCompilationListener(final TestProject project, final AsyncTaskCompletedListener listener) {
      mProject = project;
      mListener = listener;
   }

   @Override
   public void taskCompleted() {
      mListener.taskCompleted();
   }

   @Override
   public void onError(final Exception e) {
      mProject.recordFailure("NitroCompilationListener: " + e.getMessage(), e);
      mListener.onError(e);
   }
}
