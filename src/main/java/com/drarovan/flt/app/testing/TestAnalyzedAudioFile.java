/*
 * Wraps an AudioFile so that a test can ask for its onset analysis and wait for the result.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.AudioFile;

import java.io.File;
import java.util.concurrent.ExecutionException;

import unnamed.Onsets;

/** A test's handle on an audio file opened by the analysis cache. */
public class TestAnalyzedAudioFile extends TestModelObject {
   public TestAnalyzedAudioFile(final DrarovanStudioTest test, final AudioFile model) {
      super(test, model);
   }

   /**
    * The onsets of the audio file (file), analysed through its cache: the analysis starts on the
    * engine thread and the test waits for its result.
    */
   public Onsets analyze(final File file) throws InterruptedException, ExecutionException {
      // analyzeOnsets is started on the engine thread, and get() on what it returns blocks the
      // test thread; a failure of the analysis surfaces as an ExecutionException.
      return (Onsets) callOnEngine(() -> ((AudioFile) model).analyzeOnsets(test.getApplication())).get();
   }
}
