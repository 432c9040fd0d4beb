/*
 * A popup passes the POPUP kind to its superclass, whose createHandle calls createNativeHandle.
 * That method hands the display's native handle, the bounds and the kind to the native create. Pen
 * gestures and pointer tethers are refused with UnsupportedOperationException.
 */
package com.drarovan.win32_windowing_system;

import com.drarovan.graphics.render_commands.WindowKind;
import com.drarovan.windowing_system.PenTouchGesture;
import com.drarovan.windowing_system.PopupWindowHandle;

/** A popup: a native window without a title bar that never takes the focus. */
class Win32PopupWindowHandle extends Win32TopLevelWindowHandle implements PopupWindowHandle {

   Win32PopupWindowHandle(Win32Display display, int x, int y, int width, int height) {
      super(display, WindowKind.POPUP, x, y, width, height);
   }

   @Override
   protected long createNativeHandle(WindowKind kind) {
      // The kind crosses to native code as its ordinal, so reordering WindowKind's constants
      // changes what the native side receives.
      return create(display.nativeHandle, x, y, width, height, kind.ordinal());
   }

   private native long create(long display, int x, int y, int width, int height, int kind);

   @Override
   public void dispatchGesture(int id, PenTouchGesture gesture, int x, int y) {
      throw new UnsupportedOperationException("popups draw no pen gestures");
   }

   @Override
   public void dispatchButton(int id, boolean tethered, int x, int y) {
      throw new UnsupportedOperationException("popups draw no pointer tethers");
   }
}
