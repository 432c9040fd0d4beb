/*
 * handleError passes a false condition and the error's text to
 * Win32WindowingChecks.checkWithMessage.
 */
package com.drarovan.win32_windowing_system;

import unnamed.Win32WindowingChecks;

/** Reports errors of tasks run on the native event thread. */
final class ErrorReporting {
   private ErrorReporting() {
   }

   @SuppressWarnings("deprecation")
   static void handleError(Throwable error) {
      Win32WindowingChecks.checkWithMessage(false, "Task on the native event thread failed: " + error);
   }
}
