/*
 * Adds nothing to TaskListenerRelay, so a compile error is recorded with the prefix
 * "NitroCompilationListener: " and then passed to the wrapped listener.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.base.async.AsyncTaskCompletedListener;

/** Tells the test's listener when the document's Nitro code is compiled; a failure is recorded for the test. */
final class NitroCompilationListener extends TaskListenerRelay {
   NitroCompilationListener(final TestProject project, final AsyncTaskCompletedListener listener) {
      super(project, listener);
   }
}
