/*
 * Window event raised when a top-level window is shown, carrying that window's handle.
 */
package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

/** The window appeared on screen. */
public final class ShownEvent extends WindowHandleEvent {
  public ShownEvent(final TopLevelWindowHandle window) {
    super(window);
  }
}
