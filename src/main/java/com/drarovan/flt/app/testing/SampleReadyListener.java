package com.drarovan.flt.app.testing;

import com.drarovan.base.async.AsyncTaskCompletedListener;
import com.drarovan.flt.document.core.master.AudioFile;

import java.util.concurrent.CountDownLatch;

/** Counts the latch down when the audio file's sample is ready for the engine, or could not be loaded. */
final class SampleReadyListener implements AsyncTaskCompletedListener {
   private final TestProject mProject;
   private final AudioFile mFile;
   private final CountDownLatch mLatch;

   SampleReadyListener(final TestProject project, final AudioFile file, final CountDownLatch latch) {
      mProject = project;
      mFile = file;
      mLatch = latch;
   }

   @Override
   public void taskCompleted() {
      mLatch.countDown();
   }

   @Override
   public void onError(final Exception e) {
      mProject.recordFailure("Could not load " + mFile.getPath(), e);
      mLatch.countDown();
   }
}
