/*
 * Keeps the state of a titled top-level Win32 window and passes it between two threads. Setters
 * run on the event dispatch thread: they record the value in a field and queue the native call
 * with runDeferred. Native callbacks run on the native thread: they compare each report with
 * cached fields (windowState, windowX/Y, windowWidth/Height) and post an event only when something
 * changed. Size limits and caption areas are coalesced, so a pending flag lets a burst of updates
 * queue one deferred flush that applies the latest values. A requested window state is cached and,
 * if the window is not yet shown, applied by showWindow when it is shown.
 */
package com.drarovan.win32_windowing_system;

import com.drarovan.graphics.render_commands.WindowKind;
import com.drarovan.windowing_system.PenTouchGesture;
import com.drarovan.windowing_system.TitledWindowHandle;
import com.drarovan.windowing_system.WindowState;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ActivatedEvent;
import unnamed.CloseRequestEvent;
import unnamed.DeactivatedEvent;
import unnamed.MovedEvent;
import unnamed.ResizedEvent;
import unnamed.StateChangedEvent;
import unnamed.Win32WindowingChecks;

class Win32TitledWindowHandle extends Win32TopLevelWindowHandle implements TitledWindowHandle {

   private String title;
   /**
    * Areas keyed by id, guarded by synchronizing on the list itself; an entry stays in the list
    * after removeCaptionArea until flushCaptionAreas has sent its removal.
    */
   private final List<CaptionArea> captionAreas = new ArrayList<>(4);
   /**
    * True while a flushCaptionAreas run is queued; read and written only under the captionAreas
    * lock, so any number of changes before the flush share one run.
    */
   private boolean captionAreaDirty;

   private final Win32TitledWindowHandle parent;
   /**
    * Guards the four size limits and sizeHintsPending, which are written on the dispatch thread
    * and read by applySizeHints on the native thread.
    */
   private final Object lock = new Object();
   /**
    * Set when an applySizeHints run is queued and cleared by that run, so at most one run is
    * outstanding.
    */
   private boolean sizeHintsPending;

   private int minWidth, minHeight, maxWidth, maxHeight;

   /**
    * Last position and size reported by the native side, kept apart from the requested x, y, width
    * and height so that only real changes produce MovedEvent and ResizedEvent; seeded with the
    * constructor arguments.
    */
   private int windowX, windowY, windowWidth, windowHeight;
   /**
    * Cached state, written through updateState on the native thread; a state requested before
    * showing waits here for showWindow.
    */
   private WindowState windowState = WindowState.NORMAL;

   /**
    * Returned by shouldActivate; true by default.
    */
   private boolean activateOnShow = true;

   public Win32TitledWindowHandle(final Win32Display display, final Win32TitledWindowHandle parent, final int x, final int y, final int width,
                                  final int height) {
      super(display, x, y, width, height);

      this.windowX = x;
      this.windowY = y;
      this.windowWidth = width;
      this.windowHeight = height;

      this.parent = parent;
      // A parent, when given, must belong to the same display, since its handle id is passed as
      // the native parent in createNativeHandle.
      assert Win32WindowingChecks.check(parent == null || parent.getWin32Display() == display);
   }

   @Override
   protected long createNativeHandle(WindowKind kind) {
      assert Win32WindowingChecks.checkAlternate(isNativeThread());
      // A parent of 0 creates a window without a parent; the kind is passed by its enum ordinal,
      // so the native side depends on the constant order of WindowKind.
      return create(display.nativeHandle, parent != null ? parent.getHandleId() : 0, x, y, width, height, kind.ordinal());
   }

   /**
    * Records both values on the dispatch thread; each notify flag decides whether that half is
    * also sent to the native window, and notifyLocation true requires the position to differ from
    * the recorded one.
    */
   public void setLocationAndSize(int x, int y, int width, int height, boolean notifyLocation, boolean notifySize) {
      assert Win32WindowingChecks.checkAlternate(isEventDispatchThread());

      setLocation(x, y, notifyLocation);
      setSize(width, height, notifySize);
   }

   public void setTitle(String title) {
      // The lambda captures the parameter, not the field, so each call queues its own native
      // change and quick successive calls are applied in order, with the last one winning.
      this.title = title;
      runDeferred(() -> applyTitle(title));
   }

   private void applyTitle(String title) {
      assert Win32WindowingChecks.checkAlternate(isNativeThread());
      assert Win32WindowingChecks.checkAlternate(nativeHandle != 0);

      if (nativeHandle == 0) {
         return;
      }

      changeTitle(nativeHandle, title);
   }

   public void setIcon(File icon) {
   }

   private static native void changeTitle(long window, String title);

   @Override
   protected void handleActivatedEvent() {
      assert Win32WindowingChecks.checkAlternate(isNativeThread());
      postEvent(new ActivatedEvent(this));
   }

   @Override
   protected void handleDeactivatedEvent() {
      assert Win32WindowingChecks.checkAlternate(isNativeThread());
      postEvent(new DeactivatedEvent(this));
   }

   @Override
   protected void handleWindowCloseRequestEvent() {
      assert Win32WindowingChecks.checkAlternate(isNativeThread());
      postEvent(new CloseRequestEvent(this));
   }

   @Override
   protected void handleWindowMaximizedEvent() {
      assert Win32WindowingChecks.checkAlternate(isNativeThread());

      if (nativeHandle == 0) {
         return;
      }

      updateState(WindowState.MAXIMIZED);
   }

   @Override
   protected void handleWindowFullscreenEvent() {
      assert Win32WindowingChecks.checkAlternate(isNativeThread());

      if (nativeHandle == 0) {
         return;
      }

      updateState(WindowState.FULLSCREEN);
   }

   @Override
   protected void handleWindowRestoredEvent() {
      assert Win32WindowingChecks.check(isNativeThread());

      if (nativeHandle == 0) {
         return;
      }

      updateState(WindowState.NORMAL);
   }

   @Override
   protected void handleWindowIconifiedEvent() {
      // Unlike the other state callbacks this one has no handle check, so MINIMIZED is recorded
      // even without a native handle.
      assert Win32WindowingChecks.checkAlternate(isNativeThread());

      updateState(WindowState.MINIMIZED);
   }

   private void updateState(WindowState state) {
      assert Win32WindowingChecks.checkAlternate(isNativeThread());
      assert Win32WindowingChecks.checkAlternate(state != null);

      // Equal states post nothing, so a callback that repeats the current state, or one that
      // follows applyWindowState, produces no duplicate StateChangedEvent.
      if (state == windowState) {
         return;
      }

      windowState = state;
      postEvent(new StateChangedEvent(this, state));
   }

   private native long create(long display, long parent, int x, int y, int width, int height, int kind);

   /**
    * Reads the state from the OS instead of the cache; IsZoomed is tested first, so a window
    * reporting both is taken as MAXIMIZED, and FULLSCREEN is never returned here.
    */
   private WindowState currentState() {
      assert Win32WindowingChecks.checkAlternate(isNativeThread());
      assert Win32WindowingChecks.checkAlternate(nativeHandle != 0);

      if (nativeHandle == 0) {
         return WindowState.NORMAL;
      }

      if (IsZoomed(nativeHandle)) {
         return WindowState.MAXIMIZED;
      }

      if (IsIconic(nativeHandle)) {
         return WindowState.MINIMIZED;
      }

      return WindowState.NORMAL;
   }

   private static native boolean IsZoomed(long window);

   private static native boolean IsIconic(long window);

   public void setSizeLimits(int minWidth, int minHeight, int maxWidth, int maxHeight) {
      assert Win32WindowingChecks.checkAlternate(minWidth >= 0);
      assert Win32WindowingChecks.checkAlternate(minHeight >= 0);
      assert Win32WindowingChecks.checkAlternate(maxWidth >= minWidth);
      assert Win32WindowingChecks.checkAlternate(maxHeight >= minHeight);
      assert Win32WindowingChecks.checkAlternate(maxWidth <= Integer.MAX_VALUE);
      assert Win32WindowingChecks.checkAlternate(maxHeight <= Integer.MAX_VALUE);
      assert Win32WindowingChecks.checkAlternate(isEventDispatchThread());

      // Suppressed windows ignore limit changes; this check also keeps runDeferred from being
      // reached, since it asserts the window is not suppressed.
      if (isSuppressed()) {
         return;
      }

      // Unchanged limits queue nothing; calling setSizeLimits(100, 100, 800, 600) twice in a row
      // queues one native update.
      if (minWidth == this.minWidth && minHeight == this.minHeight && maxWidth == this.maxWidth && maxHeight == this.maxHeight) {
         return;
      }

      synchronized (lock) {
         this.minWidth = minWidth;
         this.minHeight = minHeight;
         this.maxWidth = maxWidth;
         this.maxHeight = maxHeight;

         // A run is already queued and will read these new values. Example: (100,100,800,600) then
         // (200,150,800,600) before the native thread runs gives one setSizeHints call with 200
         // and 150.
         if (sizeHintsPending) {
            return;
         }

         sizeHintsPending = true;
      }

      runDeferred(this::applySizeHints);
   }

   private void applySizeHints() {
      assert Win32WindowingChecks.checkAlternate(isNativeThread());

      final int minWidth;
      final int minHeight;
      final int maxWidth;
      final int maxHeight;

      // Copies the limits and clears the flag under the lock, then calls native code outside it,
      // so a setSizeLimits call arriving meanwhile queues a fresh run instead of being lost.
      synchronized (lock) {
         assert Win32WindowingChecks.checkAlternate(sizeHintsPending);

         minWidth = this.minWidth;
         minHeight = this.minHeight;
         maxWidth = this.maxWidth;
         maxHeight = this.maxHeight;

         sizeHintsPending = false;
      }

      setSizeHints(nativeHandle, minWidth, minHeight, maxWidth, maxHeight);
   }

   private static native void setSizeHints(long window, int minWidth, int minHeight, int maxWidth, int maxHeight);

   /**
    * Only queues the change; the cache is updated later on the native thread, so isMaximized still
    * returns the old value right after this call.
    */
   public void setWindowState2(WindowState state) {
      assert Win32WindowingChecks.checkAlternate(isEventDispatchThread());
      assert Win32WindowingChecks.checkAlternate(state != null);

      runDeferred(() -> applyWindowState(state));
   }

   private void applyWindowState(WindowState state) {
      assert Win32WindowingChecks.checkAlternate(isNativeThread());
      assert Win32WindowingChecks.checkAlternate(nativeHandle != 0);
      assert Win32WindowingChecks.checkAlternate(state != null);

      // Before showing, the state is only cached and showWindow applies it; setMaximized(true)
      // before setVisible(true) makes showWindow maximize before the show call.
      if (nativeHandle == 0 || !isShown()) {
         updateState(state);
         return;
      }

      assert Win32WindowingChecks.checkAlternate(isShown());

      // The cache is updated before the native call, so a state callback it causes with the same
      // state finds it equal and posts nothing more.
      updateState(state);
      setWindowState(nativeHandle, state.ordinal());
   }

   @Override
   protected void showWindow(boolean activate) {
      assert Win32WindowingChecks.checkAlternate(isNativeThread());
      assert Win32WindowingChecks.checkAlternate(nativeHandle != 0);

      if (nativeHandle == 0) {
         return;
      }

      // Maximized is applied before showing, so the window appears maximized. Fullscreen and
      // minimized are applied after showing.
      final boolean maximized = windowState == WindowState.MAXIMIZED;
      final boolean fullscreen = windowState == WindowState.FULLSCREEN;
      final boolean minimized = windowState == WindowState.MINIMIZED;

      if (maximized) {
         setWindowState(nativeHandle, WindowState.MAXIMIZED.ordinal());
      }

      super.showWindow(activate);

      if (fullscreen) {
         setWindowState(nativeHandle, WindowState.FULLSCREEN.ordinal());
         updateState(WindowState.FULLSCREEN);
      }
      else if (minimized) {
         setWindowState(nativeHandle, WindowState.MINIMIZED.ordinal());
         updateState(WindowState.MINIMIZED);
      }
      else {
         // Neither fullscreen nor minimized was requested, so the cache takes whatever the OS now
         // reports, e.g. MAXIMIZED after the maximize applied above.
         updateState(currentState());
      }
   }

   private static native void setWindowState(long window, int windowState);

   @Override
   public boolean isMaximized() {
      // Reads the cache kept on the native thread, so it reflects a request only once
      // applyWindowState or a native callback has run.
      return windowState == WindowState.MAXIMIZED;
   }

   @Override
   public void setMaximized(boolean max) {
      // false maps to NORMAL, so it also leaves the fullscreen or minimized state.
      setWindowState2(max ? WindowState.MAXIMIZED : WindowState.NORMAL);
   }

   public void requestActivate() {
      runDeferred(this::activateWindow);
   }

   private void activateWindow() {
      assert Win32WindowingChecks.checkAlternate(isNativeThread());
      assert Win32WindowingChecks.checkAlternate(nativeHandle != 0);

      if (nativeHandle == 0) {
         return;
      }

      activate(getHandleId());
   }

   private static native void activate(long window);

   public void bringToFront2() {
      runDeferred(this::raise);
   }

   private void raise() {
      assert Win32WindowingChecks.checkAlternate(isNativeThread());
      assert Win32WindowingChecks.checkAlternate(nativeHandle != 0);

      if (nativeHandle == 0) {
         return;
      }

      bringToFront(getHandleId());
   }

   private static native void bringToFront(long window);

   /**
    * An existing id is updated in place with removed and applied cleared, so a remove followed by
    * a set before the flush keeps the entry and sends it as an add.
    */
   public void setCaptionArea(int id, int x, int y, int width, int height) {
      assert Win32WindowingChecks.checkAlternate(isEventDispatchThread());

      synchronized (captionAreas) {
         CaptionArea captionArea = captionAreas.stream().filter(area -> area.id == id).findFirst().orElse(null);

         if (captionArea == null) {
            captionArea = new CaptionArea(id, x, y, width, height);
            captionAreas.add(captionArea);
         }
         else {
            captionArea.removed = false;
            captionArea.applied = false;

            captionArea.x = x;
            captionArea.y = y;
            captionArea.width = width;
            captionArea.height = height;
         }

         assert Win32WindowingChecks.checkAlternate(!captionArea.removed);
         assert Win32WindowingChecks.checkAlternate(!captionArea.applied);

         assert Win32WindowingChecks.checkAlternate(captionArea.x == x);
         assert Win32WindowingChecks.checkAlternate(captionArea.y == y);
         assert Win32WindowingChecks.checkAlternate(captionArea.width == width);
         assert Win32WindowingChecks.checkAlternate(captionArea.height == height);

         // Only the first change since the last flush queues flushCaptionAreas; later changes are
         // picked up by that same run.
         if (!captionAreaDirty) {
            captionAreaDirty = true;

            runDeferred(this::flushCaptionAreas);
         }
      }
   }

   public void removeCaptionArea(int id) {
      assert Win32WindowingChecks.checkAlternate(isEventDispatchThread());

      synchronized (captionAreas) {
         CaptionArea captionArea = captionAreas.stream().filter(area -> area.id == id).findFirst().orElse(null);

         // With assertions off, removing an unknown id or one already marked removed does nothing.
         assert Win32WindowingChecks.checkAlternate(captionArea != null);

         if (captionArea == null) {
            return;
         }

         assert Win32WindowingChecks.checkAlternate(!captionArea.removed);

         if (captionArea.removed) {
            return;
         }

         // The entry is only marked; it leaves the list in flushCaptionAreas once the native
         // removal is sent.
         captionArea.removed = true;

         if (!captionAreaDirty) {
            captionAreaDirty = true;
            runDeferred(this::flushCaptionAreas);
         }
      }
   }

   private void flushCaptionAreas() {
      assert Win32WindowingChecks.checkAlternate(isNativeThread());

      synchronized (captionAreas) {
         assert Win32WindowingChecks.checkAlternate(captionAreaDirty);

         // Cleared under the same lock the setters use, so any change made after this run queues a
         // new flush.
         captionAreaDirty = false;

         final Iterator<CaptionArea> iter = captionAreas.iterator();

         while (iter.hasNext()) {
            final CaptionArea captionArea = iter.next();

            // A removal sends zero geometry with the id; an area added and then removed before one
            // flush still yields a removal call for its id.
            if (captionArea.removed) {
               addOrRemoveCaptionArea(nativeHandle, true, captionArea.id, 0, 0, 0, 0);

               iter.remove();

               continue;
            }

            // applied keeps areas that did not change from being sent again on later flushes.
            if (!captionArea.applied) {
               addOrRemoveCaptionArea(nativeHandle, false, captionArea.id, captionArea.x, captionArea.y, captionArea.width, captionArea.height);

               captionArea.applied = true;
            }
         }
      }
   }

   private static native void addOrRemoveCaptionArea(long window, boolean remove, int id, int x, int y, int width, int height);

   @Override
   public void dispatchGesture(int id, PenTouchGesture gesture, int x, int y) {
      // The handle id and the gesture value are read when the runnable runs on the native thread,
      // not when it is queued.
      runDeferred(() -> renderPointerGesture(getHandleId(), id, gesture.getValue(), x, y));
   }

   private static native void renderPointerGesture(long window, int id, int ordinal, int x, int y);

   @Override
   public void dispatchButton(int id, boolean tethered, int x, int y) {
      runDeferred(() -> renderPointerTether(getHandleId(), id, tethered, x, y));
   }

   private static native void renderPointerTether(long window, int id, boolean tethered, int x, int y);

   @Override
   protected void handleWindowMovedEvent(int x, int y) {
      assert Win32WindowingChecks.checkAlternate(isNativeThread());

      // Windows reports minimized windows at (-32000, -32000)
      if (x == -32000 && y == -32000) {
         return;
      }

      // Repeated reports of the same position post nothing; (40, 60) reported twice gives one
      // MovedEvent.
      if (x == windowX && y == windowY) {
         return;
      }

      windowX = x;
      windowY = y;

      postEvent(new MovedEvent(this, x, y));
   }

   @Override
   protected void handleWindowResizedEvent(int width, int height) {
      assert Win32WindowingChecks.checkAlternate(isNativeThread());
      assert Win32WindowingChecks.check(windowState != null);

      // Size reports while the cached state is MINIMIZED are dropped, so windowWidth and
      // windowHeight keep the last size before minimizing.
      if (windowState == WindowState.MINIMIZED) {
         return;
      }

      if (width == windowWidth && height == windowHeight) {
         return;
      }

      windowWidth = width;
      windowHeight = height;

      postEvent(new ResizedEvent(this, width, height));
   }

   @Override
   protected boolean shouldActivate() {
      assert Win32WindowingChecks.checkAlternate(isEventDispatchThread());
      return activateOnShow;
   }

   @Override
   public void setActivateOnShow(boolean activateOnShow) {
      // Must be called while the window is not visible; it affects only later shows.
      assert Win32WindowingChecks.checkAlternate(isEventDispatchThread());
      assert Win32WindowingChecks.checkAlternate(!isVisible());
      this.activateOnShow = activateOnShow;
   }
}
