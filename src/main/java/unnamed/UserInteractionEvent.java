/*
 * Reports that the system switched a window's interaction mode, carrying the new mode as a flag.
 */
package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

/** The system switched the window's interaction mode (touch or not). */
public final class UserInteractionEvent extends WindowHandleEvent {
  /**
   * Package-private and final: read only inside this package, and set once by the constructor.
   */
  final boolean interactive;

  public UserInteractionEvent(final TopLevelWindowHandle window, final boolean interactive) {
    super(window);
    this.interactive = interactive;
  }
}
