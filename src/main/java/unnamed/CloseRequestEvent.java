/*
 * Carries only the window handle, which it passes to the WindowHandleEvent base; it adds no state.
 */
package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

/** The user asked to close the window. */
public final class CloseRequestEvent extends WindowHandleEvent {
  public CloseRequestEvent(final TopLevelWindowHandle window) {
    super(window);
  }
}
