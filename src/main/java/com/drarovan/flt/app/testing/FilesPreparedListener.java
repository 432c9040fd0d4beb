package com.drarovan.flt.app.testing;

import com.drarovan.base.async.AsyncTaskCompletedListener;
import com.drarovan.flt.document.core.master.DocumentFileManager;

import java.util.concurrent.CountDownLatch;

/** Counts the latch down when the file manager has no file pending any more. */
final class FilesPreparedListener implements AsyncTaskCompletedListener {
   private final TestProject mProject;
   private final DocumentFileManager mFileManager;
   private final CountDownLatch mLatch;

   FilesPreparedListener(final TestProject project, final DocumentFileManager fileManager, final CountDownLatch latch) {
      mProject = project;
      mFileManager = fileManager;
      mLatch = latch;
   }

   @Override
   public void taskCompleted() {
      mLatch.countDown();
   }

   @Override
   public void onError(final Exception e) {
      mProject.recordFailure("Files could not be prepared (still pending: " + mFileManager.hasFilesPending() + ")", e);
      mLatch.countDown();
   }
}
