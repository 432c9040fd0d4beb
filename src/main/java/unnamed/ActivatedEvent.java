package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

/** Brings a top-level window to the front, on the event thread. */
public final class ActivatedEvent extends DisplayEvent {
  private final TopLevelWindowHandle peer;

  public ActivatedEvent(TopLevelWindowHandle peer) {
    this.peer = peer;
  }

  @Override
  public void dispatch() {
    peer.show();
  }
}
