/*
 * Base of the events queued to a display; each subclass puts its work in dispatch().
 */
package unnamed;

/** Something posted to a display's event loop, dispatched on its event thread. */
public abstract class DisplayEvent {
  public abstract void dispatch();
}
