/*
 * A static registry mapping popup windows to their implementations; access is synchronized on the
 * class.
 */
package unnamed;

import com.drarovan.windowing_system.PopupWindow;

import java.util.Map;
import java.util.WeakHashMap;

/** The implementation registered for each popup window. */
public final class PopupRegistry {
  /**
   * Weak keys let an entry disappear once its popup window is no longer strongly reachable, so the
   * registry does not keep popups alive.
   */
  private static final Map<PopupWindow, WindowImpl> implementations = new WeakHashMap<>();

  private PopupRegistry() {
  }

  /** The popup's implementation, or null when none is registered. */
  public static synchronized WindowImpl lookup(PopupWindow popup) {
    return implementations.get(popup);
  }
}
