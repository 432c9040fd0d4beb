/*
 * Adds access to the native handle behind a UI window.
 */
package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

/** A window with its own native handle. */
public interface TopLevelWindow extends UiWindow {
  TopLevelWindowHandle peer();
}
