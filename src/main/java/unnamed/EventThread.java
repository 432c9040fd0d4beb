/*
 * Tells whether the calling thread is the application's event dispatch thread. The answer is false
 * while no Localizer instance exists.
 */
package unnamed;

/** The application's event thread. */
public final class EventThread {
    private EventThread() {
    }

    /** True on the event thread of the running application. */
    public static boolean isCurrent() {
        Localizer app = Localizer.getInstance();
        return app != null && app.isEventDispatchThread();
    }
}
