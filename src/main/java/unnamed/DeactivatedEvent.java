/*
 * An event carrying the top-level window that lost focus, which the base class holds.
 */
package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

/** The window lost the focus. */
public final class DeactivatedEvent extends WindowHandleEvent {
  public DeactivatedEvent(final TopLevelWindowHandle window) {
    super(window);
  }
}
