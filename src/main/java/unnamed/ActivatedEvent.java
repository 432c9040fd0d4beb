/*
 * Keeps the window handle it was given and acts on it when dispatched: it shows the handle, then
 * searches the toolkit's windows for those that wrap that same handle.
 */
package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

/** Brings a top-level window to the front, on the event thread. */
public final class ActivatedEvent extends DisplayEvent {
  private final TopLevelWindowHandle peer;

  public ActivatedEvent(TopLevelWindowHandle peer) {
    this.peer = peer;
  }

  /** The handle shows the window, and the toolkit window over it becomes the focused one. */
  @Override
  public void dispatch() {
    peer.show();
    // Windows are matched by identity of the handle; every window whose peer is that handle is
    // activated, and none is when no window matches.
    for (UiWindow window : Localizer.getInstance().windows())
      if (window instanceof Window toolkitWindow && toolkitWindow.peer() == peer)
        toolkitWindow.activate();
  }
}
