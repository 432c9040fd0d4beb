/*
 * A mutable holder whose rectangle and flags are set by code in its package; id is fixed and
 * nothing here locks.
 */
package com.drarovan.win32_windowing_system;

/**
 * A rectangle of a titled window that drags the window like its caption. removed and applied track
 * what the native window has been told.
 */
final class CaptionArea {
   final int id;
   int x, y, width, height;
   boolean removed;
   boolean applied;

   CaptionArea(int id, int x, int y, int width, int height) {
      this.id = id;
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
   }
}
