package com.drarovan.win32_windowing_system;

import com.drarovan.graphics.GestureType;
import com.drarovan.graphics.PointerEvent;
import com.drarovan.graphics.render_commands.WindowKind;
import com.drarovan.windowing_system.PopupLayer;
import com.drarovan.windowing_system.ScreenHandle;

import unnamed.Payload;
import unnamed.PopupSpec;

/**
 * A native window of its own (titled window or popup). The native thread reports what happens to
 * it through the handle...Event methods, which do nothing unless the kind of window cares.
 */
abstract class Win32TopLevelWindowHandle extends Win32WindowHandle {

   private final WindowKind kind;

   protected Win32TopLevelWindowHandle(Win32Display display, WindowKind kind, int x, int y, int width, int height) {
      super(display, x, y, width, height);
      this.kind = kind;
   }

   protected Win32TopLevelWindowHandle(Win32Display display, int x, int y, int width, int height) {
      this(display, WindowKind.TITLED, x, y, width, height);
   }

   @Override
   protected final long createHandle() {
      return createNativeHandle(kind);
   }

   protected abstract long createNativeHandle(WindowKind kind);

   /** Whether the window takes the focus when it is next shown; it matters to titled windows. */
   public void setActivateOnShow(boolean activateOnShow) {
   }

   protected void handleActivatedEvent() {
   }

   protected void handleDeactivatedEvent() {
   }

   protected void handleWindowCloseRequestEvent() {
   }

   protected void handleWindowMaximizedEvent() {
   }

   protected void handleWindowFullscreenEvent() {
   }

   protected void handleWindowRestoredEvent() {
   }

   protected void handleWindowIconifiedEvent() {
   }

   protected void handleWindowMovedEvent(int x, int y) {
   }

   protected void handleWindowResizedEvent(int width, int height) {
   }

   @Override
   public void show() {
      setVisible(true);
   }

   @Override
   public void hide() {
      setVisible(false);
   }

   @Override
   public boolean isMaximized() {
      return false;
   }

   /** Only titled windows are maximized. */
   @Override
   public void setMaximized(boolean max) {
   }

   /** Win32 screens have no handles of their own. */
   @Override
   public ScreenHandle getParentHandle() {
      return null;
   }

   @Override
   public long getHandleId() {
      return nativeHandle;
   }

   @Override
   public GestureType getGestureType(PointerEvent event) {
      return null;
   }

   @Override
   public void openPopup(PopupLayer layer, PopupSpec popup, boolean reverted, int alignment) {
      throw new UnsupportedOperationException("Win32 popups are made by Win32Display.createPopupWindow");
   }

   @Override
   public void startDrag(Payload payload) {
      throw new UnsupportedOperationException("Win32 drags start through Win32Display.startDrag");
   }
}
