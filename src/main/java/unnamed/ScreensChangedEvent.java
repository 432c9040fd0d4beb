/*
 * Carries the display and its screen list from before the change. On dispatch it logs the old and
 * new screen counts and ends the display's editing lock.
 */
package unnamed;

import com.drarovan.windowing_system.Display;
import com.drarovan.windowing_system.Screen;

import java.util.List;

/** Tells the event thread the screens changed; dispatching it lets the display post the next change. */
public final class ScreensChangedEvent extends DisplayEvent {
  private final Display display;
  private final List<Screen> previous;

  public ScreensChangedEvent(Display display, List<Screen> previous) {
    this.display = display;
    this.previous = previous;
  }

  @Override
  public void dispatch() {
    CoreChecks.module.info("Screens changed from " + previous.size() + " to " + display.getScreens().size());
    // Ends the lock last, after the log, so the next change is posted only once this one is
    // handled.
    display.endEditingLock();
  }
}
