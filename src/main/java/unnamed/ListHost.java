/*
 * Wraps a named event queue, forwarding its thread check and its end-of-event scheduling, and
 * carries the order flag for lists synced through it.
 */
package unnamed;

/**
 * Manages the lists kept in sync on its event queue: their syncs run at the end of the queue's
 * current event. Whether the order of their items matters is the host's to say.
 */
public class ListHost
{
   /** Whether a synced list must hold the source's items in the source's order. */
   final boolean mIsOrderImportant;
   private final NamedEventQueue eventQueue;

   public ListHost(final NamedEventQueue eventQueue, final boolean orderImportant)
   {
      this.eventQueue = eventQueue;
      // The flag is fixed at construction and visible to the package, so syncing code reads it
      // directly.
      this.mIsOrderImportant = orderImportant;
   }

   public boolean isEventDispatchThread()
   {
      return eventQueue.isEventDispatchThread();
   }

   public void runAtEndOfCurrentEvent(final Runnable task)
   {
      eventQueue.runAtEndOfCurrentEvent(task);
   }
}
