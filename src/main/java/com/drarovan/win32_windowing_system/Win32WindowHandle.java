/*
 * Holds the shared state and thread handoff for a Win32 window handle. Calls on the event dispatch
 * thread update cached fields (position, size, visibility, cursor) and queue native work with
 * runDeferred, which hands runnables to the display's native thread. The handle*Event methods run
 * on that thread and post display events. initialize queues createNativeWindow, which creates the
 * handle and sends it back as surfaceHandle through runAsync. Native-side methods return early
 * once nativeHandle is 0, so work queued after dispose is dropped.
 */
package com.drarovan.win32_windowing_system;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.windowing_system.Cursor;
import com.drarovan.windowing_system.CursorImage;
import com.drarovan.windowing_system.Display;
import com.drarovan.windowing_system.StandardCursor;
import com.drarovan.windowing_system.TopLevelWindowHandle;

import unnamed.DisplayEvent;
import unnamed.HiddenEvent;
import unnamed.ShownEvent;
import unnamed.UserInteractionEvent;
import unnamed.Win32WindowingChecks;

abstract class Win32WindowHandle implements TopLevelWindowHandle {

   /**
    * Last cursor set; it is null before the first setCursor and after an unmap reset, so setting
    * the same cursor again can be skipped.
    */
   protected Cursor cursor = null;

   protected final Win32Display display;

   /**
    * Requested geometry on the dispatch thread, updated right away by setLocation and setSize,
    * before the native move runs.
    */
   protected int x, y, width, height;

   /**
    * visible is the dispatch thread's request, shown is set on the native thread after show or
    * hide has run, and shownNotified records whether ShownEvent or HiddenEvent was posted last.
    */
   private boolean visible;
   private boolean shown;
   private boolean shownNotified;
   private boolean cursorVisible = true;

   protected long nativeHandle;
   protected long surfaceHandle;
   protected boolean suppressed;

   private boolean mapped;

   protected Win32WindowHandle(Win32Display display, int x, int y, int width, int height) {
      this.display = display;

      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
   }

   /**
    * Used from the native thread to hand results back, as setSurfaceHandle asserts the dispatch
    * thread.
    */
   protected final void runAsync(Runnable runnable) {
      display.asyncExec(runnable);
   }

   /**
    * A delay of 0 queues the runnable on the native thread; it must be called from the dispatch
    * thread while the window is not suppressed.
    */
   protected final void runDeferred(Runnable runnable) {
      postRunnable(runnable, 0);
   }

   protected final void postRunnable(Runnable runnable, int delay) {
      assert Win32WindowingChecks.checkAlternate(isEventDispatchThread());
      assert Win32WindowingChecks.checkAlternate(!isSuppressed());

      display.execOnNativeThread(runnable, delay);
   }

   protected void initialize() {
      assert Win32WindowingChecks.checkAlternate(isEventDispatchThread());

      runDeferred(this::createNativeWindow);
   }

   protected void createNativeWindow() {
      assert Win32WindowingChecks.checkAlternate(isNativeThread());
      assert Win32WindowingChecks.checkAlternate(nativeHandle == 0);

      this.nativeHandle = createHandle();

      assert Win32WindowingChecks.checkAlternate(nativeHandle != 0);

      // Copied to a local so the queued lambda carries this value rather than reading the field
      // later on another thread.
      final long surface = nativeHandle;
      runAsync(() -> setSurfaceHandle(surface));
   }

   protected void setSurfaceHandle(long surface) {
      assert Win32WindowingChecks.checkAlternate(isEventDispatchThread());
      assert Win32WindowingChecks.checkAlternate(surfaceHandle == 0);
      assert Win32WindowingChecks.checkAlternate(surface != 0);

      this.surfaceHandle = surface;
   }

   protected abstract long createHandle();

   public Win32Display getWin32Display() {
      return display;
   }

   public boolean isVisible() {
      assert Win32WindowingChecks.checkAlternate(isEventDispatchThread());
      return visible;
   }

   public boolean isSuppressed() {
      assert Win32WindowingChecks.checkAlternate(isEventDispatchThread());
      return suppressed;
   }

   protected void disposeWindow() {
      assert Win32WindowingChecks.checkAlternate(isNativeThread());
      assert Win32WindowingChecks.checkAlternate(nativeHandle != 0);

      if (nativeHandle == 0) {
         return;
      }

      // Zeroing the handle makes each later deferred native call on this window return early.
      dispose(nativeHandle);
      nativeHandle = 0;
   }

   public final boolean isEventDispatchThread() {
      return display.isEventDispatchThread();
   }

   public boolean isDisplayDisposed() {
      return !display.isRunning();
   }

   public final boolean isNativeThread() {
      return display.isEventThread();
   }

   protected native void dispose(long window);

   @Override
   public void dispose() {
      runDeferred(this::disposeWindow);
   }

   protected void postEvent(DisplayEvent event) {
      display.postEvent(event);
   }

   public void setVisible(boolean visible) {
      assert Win32WindowingChecks.checkAlternate(isEventDispatchThread());

      // The same value twice does nothing, which keeps mapWindow and unmapWindow alternating as
      // their asserts require.
      if (visible == this.visible) {
         return;
      }

      if (visible) {
         mapWindow();
      }
      else {
         unmapWindow();
      }

      this.visible = visible;
   }

   boolean isShown() {
      assert Win32WindowingChecks.checkAlternate(isNativeThread());
      return shown;
   }

   protected void handleWindowShownEvent() {
      assert Win32WindowingChecks.checkAlternate(isNativeThread());

      // Posts at most one ShownEvent per hidden-to-shown change; repeated show reports are ignored
      // until a hide.
      if (!shownNotified) {
         shownNotified = true;
         postEvent(new ShownEvent(this));
      }
   }

   protected void handleWindowHiddenEvent() {
      assert Win32WindowingChecks.checkAlternate(isNativeThread());

      if (shownNotified) {
         shownNotified = false;
         postEvent(new HiddenEvent(this));
      }
   }

   protected void handleWindowUserInteractionModeEvent(boolean interactive) {
      assert Win32WindowingChecks.checkAlternate(isNativeThread());
      postEvent(new UserInteractionEvent(this, interactive));
   }

   @Override
   public int getX() {
      return x;
   }

   @Override
   public int getY() {
      return y;
   }

   @Override
   public int getWidth() {
      assert Win32WindowingChecks.checkAlternate(isEventDispatchThread());
      return width;
   }

   @Override
   public int getHeight() {
      assert Win32WindowingChecks.checkAlternate(isEventDispatchThread());
      return height;
   }

   public DoublePoint transform(DoublePoint p) {
      return p;
   }

   @Override
   public void moveTo(double x, double y) {
      // Converts window-relative coordinates by adding the window origin; origin (100, 50) and
      // moveTo(10.5, 20) place the cursor at (110.5, 70).
      display.setCursorPosition(this.x + x, this.y + y);
   }

   private native void showCursor(long window, boolean visible);

   @Override
   public void setCursor(Cursor cursor, int hotspotX, int hotspotY) {
      assert Win32WindowingChecks.checkWithMessage(nativeHandle != 0, "Window has been disposed");

      if (cursor == this.cursor) {
         return;
      }

      // INVISIBLE only hides the pointer and keeps the previous shape; any other cursor first
      // makes the pointer visible again, then sets its shape.
      if (cursor == StandardCursor.INVISIBLE) {
         if (cursorVisible) {
            runDeferred(() -> applyCursorVisible(false));
            cursorVisible = false;
         }
      }
      else {
         if (!cursorVisible) {
            runDeferred(() -> applyCursorVisible(true));
            cursorVisible = true;
         }

         // Image cursors get an id from the display; any other cursor must be a StandardCursor,
         // whose index is used as the shape id.
         final int shapeId = cursor instanceof CursorImage ? display.cursorIdOf(cursor) : ((StandardCursor) cursor).getIndex();

         runDeferred(() -> applyCursor(shapeId));
      }

      this.cursor = cursor;
   }

   private void applyCursorVisible(boolean visible) {
      assert Win32WindowingChecks.check(isNativeThread());
      assert Win32WindowingChecks.checkAlternate(nativeHandle != 0);

      if (nativeHandle == 0) {
         return;
      }

      showCursor(nativeHandle, visible);
   }

   protected void applyCursor(int shapeId) {
      assert Win32WindowingChecks.check(isNativeThread());
      assert Win32WindowingChecks.checkAlternate(nativeHandle != 0);

      if (nativeHandle == 0) {
         return;
      }

      setCursor(nativeHandle, shapeId);
   }

   private native void setCursor(long window, int shapeId);

   public void setLocation(int x, int y, boolean notify) {
      assert Win32WindowingChecks.checkAlternate(isEventDispatchThread());
      assert Win32WindowingChecks.checkWithMessageAlt(nativeHandle != 0, "Window has been disposed");
      assert Win32WindowingChecks.checkAlternate(!notify || x != this.x || y != this.y);

      this.x = x;
      this.y = y;

      // With notify false only the cached position changes and nothing is sent to the native
      // window.
      if (notify) {
         runDeferred(() -> applyPosition(x, y));
      }
   }

   private void applyPosition(int x, int y) {
      assert Win32WindowingChecks.checkAlternate(isNativeThread());
      assert Win32WindowingChecks.checkWithMessageAlt(nativeHandle != 0, "Window has been disposed");

      if (nativeHandle == 0) {
         return;
      }

      // The flags ask for a position change only; the zero width and height go with setSize false.
      setWindowPos(nativeHandle, x, y, 0, 0, true, false);
   }

   public void setSize(int width, int height, boolean notify) {
      assert Win32WindowingChecks.checkAlternate(isEventDispatchThread());

      this.width = width;
      this.height = height;

      if (notify) {
         runDeferred(() -> applySize(width, height));
      }
   }

   private void applySize(int width, int height) {
      assert Win32WindowingChecks.checkAlternate(isNativeThread());
      assert Win32WindowingChecks.checkWithMessageAlt(nativeHandle != 0, "Window has been disposed");

      if (nativeHandle == 0) {
         return;
      }

      setWindowPos(nativeHandle, 0, 0, width, height, false, true);
   }

   public final boolean isMapped() {
      return mapped;
   }

   protected void mapWindow() {
      assert Win32WindowingChecks.checkAlternate(isEventDispatchThread());
      assert Win32WindowingChecks.checkAlternate(!isMapped());

      // Read on the dispatch thread when mapping, so later changes to the activation setting do
      // not affect a show already queued.
      final boolean shouldActivate = shouldActivate();

      mapped = true;

      runDeferred(() -> showWindow(shouldActivate));
   }

   protected void unmapWindow() {
      assert Win32WindowingChecks.checkAlternate(isEventDispatchThread());
      assert Win32WindowingChecks.checkAlternate(isMapped());

      // Hiding restores a hidden pointer and clears cursor, so the next setCursor after showing is
      // not skipped; INVISIBLE, unmap, then INVISIBLE again hides the pointer again.
      if (!cursorVisible) {
         runDeferred(() -> applyCursorVisible(true));
         cursorVisible = true;
         cursor = null;
      }

      mapped = false;

      runDeferred(this::hideWindow);
   }

   /**
    * Windows are shown without activation unless a subclass overrides this.
    */
   protected boolean shouldActivate() {
      return false;
   }

   protected void showWindow(boolean activate) {
      assert Win32WindowingChecks.checkAlternate(isNativeThread());
      assert Win32WindowingChecks.checkAlternate(!shown);
      assert Win32WindowingChecks.checkAlternate(nativeHandle != 0);

      if (nativeHandle == 0) {
         return;
      }

      show(nativeHandle, activate);

      // Set only after the native show, so isShown turns true once the call has run.
      shown = true;
   }

   protected void hideWindow() {
      assert Win32WindowingChecks.checkAlternate(isNativeThread());
      assert Win32WindowingChecks.checkAlternate(isShown());
      assert Win32WindowingChecks.checkAlternate(nativeHandle != 0);

      if (nativeHandle == 0) {
         return;
      }

      hide(nativeHandle);

      shown = false;
   }

   private static native void show(long window, boolean activate);

   private static native void hide(long window);

   protected static native void setWindowPos(long window, int x, int y, int width, int height, boolean setPosition, boolean setSize);

   @Override
   public Display getDisplay() {
      return getWin32Display();
   }
}
