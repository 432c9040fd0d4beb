/*
 * Holds the native handle a window event concerns; dispatch is empty, so a subclass that doesn't
 * override it has no effect when dispatched.
 */
package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

/**
 * News of a native window, posted by the windowing system's thread to the event thread. Nothing
 * on the event thread takes window news from a handle yet, so dispatching it does nothing.
 */
abstract class WindowHandleEvent extends DisplayEvent {
  final TopLevelWindowHandle window;

  WindowHandleEvent(final TopLevelWindowHandle window) {
    this.window = window;
  }

  @Override
  public void dispatch() {
  }
}
