/*
 * A window event that only passes its window to WindowHandleEvent.
 */
package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

/** The window left the screen. */
public final class HiddenEvent extends WindowHandleEvent {
  public HiddenEvent(final TopLevelWindowHandle window) {
    super(window);
  }
}
