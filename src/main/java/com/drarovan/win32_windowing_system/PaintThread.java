/*
 * Keeps the set of windows it paints under its own lock, and serves as the display's graphics
 * context: getGraphicsContext returns this object. Every drawing method throws
 * IllegalStateException. The display event handlers do nothing, and stop only forgets the windows,
 * so hasWindow returns false for every window afterwards.
 */
package com.drarovan.win32_windowing_system;

import com.drarovan.graphics.render_commands.GraphicsContext;

import java.util.HashSet;
import java.util.Set;

import unnamed.WindowStateEvent;

/**
 * Paints a display's windows with the native graphics library, and is the context the display
 * draws through. It keeps the windows it paints; painting itself is the native library's.
 */
final class PaintThread implements GraphicsContext {
   private final Win32Display display;
   /**
    * Guarded by this object's lock, which addWindow, hasWindow and stop all take.
    */
   private final Set<Win32TopLevelWindowHandle> windows = new HashSet<>();
   /**
    * Set after construction through setPaintScheduler, without the lock.
    */
   private PaintScheduler paintScheduler;

   PaintThread(Win32Display display) {
      this.display = display;
   }

   GraphicsContext getGraphicsContext() {
      return this;
   }

   // Drawing is the native graphics library's, which this build does not have.
   @Override
   public com.drarovan.graphics.GraphicsContext beginFrame(int width, int height) {
      // The frame size is ignored; the call always throws.
      throw new IllegalStateException("the native graphics library is not in this build");
   }

   @Override
   public void translate(double dx, double dy) {
      throw new IllegalStateException("the native graphics library is not in this build");
   }

   @Override
   public void writePng(java.io.File file) {
      throw new IllegalStateException("the native graphics library is not in this build");
   }

   synchronized void addWindow(Win32TopLevelWindowHandle window) {
      windows.add(window);
   }

   synchronized boolean hasWindow(Win32TopLevelWindowHandle window) {
      return windows.contains(window);
   }

   void setPaintScheduler(PaintScheduler paintScheduler) {
      this.paintScheduler = paintScheduler;
   }

   /** Window states change nothing the paint thread keeps. */
   void handleDisplayEvent(WindowStateEvent event) {
   }

   void handleDisplayChange(WindowStateEvent event) {
   }

   /**
    * Clears the set without touching the windows themselves.
    */
   synchronized void stop() {
      windows.clear();
   }
}
