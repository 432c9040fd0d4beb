/*
 * Immutable pairing of a native window handle with its activate-on-show flag; lists of these are
 * gathered into a WindowStateEvent.
 */
package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

/** One window's new state: whether it takes the focus when it is next shown. */
public final class WindowStateChange {
  private final TopLevelWindowHandle windowHandle;
  private final boolean activateOnShow;

  public WindowStateChange(final TopLevelWindowHandle windowHandle, final boolean activateOnShow) {
    this.windowHandle = windowHandle;
    this.activateOnShow = activateOnShow;
  }

  public TopLevelWindowHandle getWindowHandle() {
    return windowHandle;
  }

  public boolean getActivateOnShow() {
    return activateOnShow;
  }
}
