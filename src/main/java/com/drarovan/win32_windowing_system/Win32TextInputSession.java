/*
 * Native code switches the composing flag through the two private handlers, and the other methods
 * read or clear it on the event thread, as their asserts check. Cancelling and moving the input
 * method's window both act on whichever window has focus when they run. updateImmWindowPosition
 * reads the pointer position on the caller's thread and does the native work later, on the native
 * thread.
 */
package com.drarovan.win32_windowing_system;

import com.drarovan.windowing_system.TextInputSession;
import com.drarovan.windowing_system.TextInputTarget;

import unnamed.Win32WindowingChecks;

/**
 * Text entered through the Win32 input method (IME) into one target, in the window that has the
 * focus. The native side reports when a composition starts and ends.
 */
final class Win32TextInputSession implements TextInputSession {
   private final Win32Display display;
   private final TextInputTarget target;
   /**
    * Not volatile; the asserts in isComposing and cancelCompositionOnNativeThread check that those
    * run on the event thread.
    */
   private boolean composing;

   Win32TextInputSession(Win32Display display, TextInputTarget target) {
      this.display = display;
      this.target = target;
   }

   @Override
   public TextInputTarget getTextInputTarget() {
      return target;
   }

   /** The focused window, looked up on the native thread. */
   Win32TopLevelWindowHandle getWindowHandle() {
      return display.findFocusedWindow();
   }

   boolean isComposing() {
      assert Win32WindowingChecks.checkAlternate(display.isEventThread());
      return composing;
   }

   // Called by native code
   private void handleCompositionStarted() {
      composing = true;
   }

   // Called by native code
   private void handleCompositionEnded() {
      composing = false;
   }

   void cancelCompositionOnNativeThread() {
      assert Win32WindowingChecks.checkAlternate(display.isEventThread());
      final Win32TopLevelWindowHandle window = getWindowHandle();
      if (window != null) {
         Win32Display.cancelComposition(window.getHandleId());
      }
      // Cleared even when no window has focus, so the session is never left composing after a
      // cancel.
      composing = false;
   }

   /** Puts the input method's window where the pointer last was. */
   void updateImmWindowPosition() {
      // Read now, so the task uses the pointer position at the time of the call rather than when
      // it runs.
      final int x = (int)display.getCurrentX();
      final int y = (int)display.getCurrentY();
      display.asyncExecOnNativeThread(() -> {
         // Focus is looked up again inside the task, since it may have moved meanwhile; with no
         // focused window nothing moves.
         final Win32TopLevelWindowHandle window = getWindowHandle();
         if (window != null) {
            display.setImmWindowPosition(window.getHandleId(), x, y);
         }
      });
   }
}
