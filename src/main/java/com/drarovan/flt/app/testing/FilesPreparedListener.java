/*
 * A LatchListener whose only addition is its failure text, which also reports whether the file
 * manager still has files pending.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.DocumentFileManager;

import java.util.concurrent.CountDownLatch;

/** Counts the latch down when the file manager has no file pending any more. */
final class FilesPreparedListener extends LatchListener {
   private final DocumentFileManager mFileManager;

   FilesPreparedListener(final TestProject project, final DocumentFileManager fileManager, final CountDownLatch latch) {
      super(project, latch);
      mFileManager = fileManager;
   }

   @Override
   String failure() {
      // hasFilesPending is read only when onError asks for this text, so the message shows the
      // state at the moment of failure, e.g. "(still pending: true)".
      return "Files could not be prepared (still pending: " + mFileManager.hasFilesPending() + ")";
   }
}
