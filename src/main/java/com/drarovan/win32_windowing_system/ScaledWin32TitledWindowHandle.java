/*
 * Scales position and size by the factor before the window is built and passes the parent through
 * unchanged: at scale 3, a width of 100 becomes 300.
 */
package com.drarovan.win32_windowing_system;

/** A titled window whose native window is the scale factor times its size, as the display is scaled. */
final class ScaledWin32TitledWindowHandle extends Win32TitledWindowHandle {

   ScaledWin32TitledWindowHandle(Win32Display display, Win32TitledWindowHandle parent, int x, int y, int width, int height,
         int scale) {
      super(display, parent, x * scale, y * scale, width * scale, height * scale);
   }
}
