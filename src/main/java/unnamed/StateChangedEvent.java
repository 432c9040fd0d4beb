/*
 * Carries the new WindowState of a top-level window; the state field is final and package-private,
 * read directly rather than through a getter.
 */
package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;
import com.drarovan.windowing_system.WindowState;

/** The window was maximized, minimized, restored or made full screen. */
public final class StateChangedEvent extends WindowHandleEvent {
  final WindowState state;

  public StateChangedEvent(final TopLevelWindowHandle window, final WindowState state) {
    super(window);
    this.state = state;
  }
}
