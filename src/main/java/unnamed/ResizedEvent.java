/*
 * A window event that carries the new width and height, stored as given in final, package-visible
 * fields.
 */
package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

/** The window's size changed. */
public final class ResizedEvent extends WindowHandleEvent {
  final int width, height;

  public ResizedEvent(final TopLevelWindowHandle window, final int width, final int height) {
    super(window);
    this.width = width;
    this.height = height;
  }
}
