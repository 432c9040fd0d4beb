/*
 * A LatchListener for one audio file, tied to the project so that a failed load is recorded there.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.AudioFile;

import java.util.concurrent.CountDownLatch;

/** Counts the latch down when the audio file's sample is ready for the engine, or could not be loaded. */
final class SampleReadyListener extends LatchListener {
   private final AudioFile mFile;

   SampleReadyListener(final TestProject project, final AudioFile file, final CountDownLatch latch) {
      super(project, latch);
      mFile = file;
   }

   @Override
   String failure() {
      // The path is read only when onError asks for this text, so the message names the file as it
      // is at that moment.
      return "Could not load " + mFile.getPath();
   }
}
