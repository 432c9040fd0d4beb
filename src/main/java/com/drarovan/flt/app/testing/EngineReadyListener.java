/*
 * All behaviour comes from TaskListenerRelay, so a failure is recorded with the prefix
 * "EngineReadyListener: " before the exception's message.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.base.async.AsyncTaskCompletedListener;

/** Tells the test's listener when the document is ready in the engine; a failure is recorded for the test. */
final class EngineReadyListener extends TaskListenerRelay {
   EngineReadyListener(final TestProject project, final AsyncTaskCompletedListener listener) {
      super(project, listener);
   }
}
