package unnamed;

import java.util.List;

/** Changes to the states of a display's windows, handed to the display together. */
public final class WindowStateEvent {
  private final List<WindowStateChange> windowStates;

  public WindowStateEvent(final List<WindowStateChange> windowStates) {
    // The given list itself is kept, not copied, so later changes to it show through; a null list
    // makes hasWindowChanges throw.
    this.windowStates = windowStates;
  }

  public boolean hasWindowChanges() {
    return !windowStates.isEmpty();
  }

  public List<WindowStateChange> getWindowStates() {
    return windowStates;
  }
}
