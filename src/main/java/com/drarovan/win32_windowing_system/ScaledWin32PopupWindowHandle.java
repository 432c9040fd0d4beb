/*
 * Multiplies position and size by the scale before the popup is built: at scale 2, (10, 20, 100 ×
 * 50) becomes (20, 40, 200 × 100).
 */
package com.drarovan.win32_windowing_system;

/** A popup whose native window is the scale factor times its size, as the display is scaled. */
final class ScaledWin32PopupWindowHandle extends Win32PopupWindowHandle {

   ScaledWin32PopupWindowHandle(Win32Display display, int x, int y, int width, int height, int scale) {
      super(display, x * scale, y * scale, width * scale, height * scale);
   }
}
