/*
 * Records the display whose machine changed; dispatch does nothing, so the event ends there.
 */
package unnamed;

import com.drarovan.windowing_system.Display;

/** An input device was added to or removed from the display's machine. */
public final class DeviceChangeEvent extends DisplayEvent {
  final Display display;

  public DeviceChangeEvent(final Display display) {
    this.display = display;
  }

  /** Nothing on the event thread follows input devices yet. */
  @Override
  public void dispatch() {
  }
}
