/*
 * Records a window move with the new x and y, readable within the package.
 */
package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

/** The window moved to x, y. */
public final class MovedEvent extends WindowHandleEvent {
  final int x, y;

  public MovedEvent(final TopLevelWindowHandle window, final int x, final int y) {
    super(window);
    this.x = x;
    this.y = y;
  }
}
