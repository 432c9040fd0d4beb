/*
 * Keeps the handles of the windows to paint. setWindowHandles copies them in under the object's
 * lock, so the caller may reuse its array, and stop sets the stopped flag and empties the list.
 */
package com.drarovan.win32_windowing_system;

/** Decides when the paint thread paints which native windows. */
final class PaintScheduler {
   private final Win32Display display;
   private final PaintThread paintThread;
   private long[] windowHandles = new long[0];
   private boolean stopped;

   PaintScheduler(Win32Display display, PaintThread paintThread) {
      this.display = display;
      this.paintThread = paintThread;
   }

   synchronized void setWindowHandles(long[] windowHandles) {
      this.windowHandles = windowHandles.clone();
   }

   synchronized void stop() {
      stopped = true;
      windowHandles = new long[0];
   }
}
