/*
 * Stores the last reset as a nanoTime stamp in a static volatile, so it is visible across threads.
 */
package unnamed;

/**
 * Tells the program's hang watch that this thread is alive: a wait that is meant to be long, such
 * as an IDE deciding a failed check, resets it so that the wait is not taken for a hang.
 */
final class Watchdog
{
   private static volatile long lastReset = System.nanoTime();

   private Watchdog()
   {
   }

   static void reset()
   {
      lastReset = System.nanoTime();
   }
}
