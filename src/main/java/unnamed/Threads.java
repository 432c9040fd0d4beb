/*
 * Decides about the UI thread through the Localizer instance's display.
 */
package unnamed;

/**
 * Which thread the caller runs on.
 */
public final class Threads {
   private Threads() {
   }

   /**
    * True on the application's event thread. Before an event loop runs (start-up, tools, tests),
    * the thread that builds the UI is the UI thread.
    */
   public static boolean isUiThread() {
      Localizer application = Localizer.getInstance();
      // With no instance, no display, or a display that is not running, any thread counts as the
      // UI thread.
      if (application == null || application.getDisplay() == null || !application.getDisplay().isRunning()) {
         return true;
      }
      return application.isEventDispatchThread();
   }
}
