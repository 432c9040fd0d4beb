/*
 * The root object of a control surface: getControlSurface returns this, callbacks are handed to
 * the script thread's queue, and notifications go to the supplied consumer.
 */
package unnamed;

import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import java.util.function.Consumer;

/**
 * A control surface as its controller script runs it: the root of the surface's objects. The
 * script runs on the surface's own thread, and every call of a script callback is queued there.
 */
public class SurfaceContext extends ControlSurfaceObject implements TaskContext {
    private final NamedEventQueue scriptThread;
    private final Consumer<String> notifications;

    /** notifications shows the surface's pop-up notifications to the user. */
    public SurfaceContext(NamedEventQueue scriptThread, Consumer<String> notifications) {
        this.scriptThread = scriptThread;
        this.notifications = notifications;
    }

    @Override
    public SurfaceContext getControlSurface() {
        return this;
    }

    @Override
    public void queueCallback(Runnable callback) {
        // Tasks built on TaskBase route their callback calls here, so those calls run through the
        // script thread's queue.
        scriptThread.run(callback);
    }

    public boolean isControlSurfaceThread() {
        // True when the calling thread is the queue's dispatch thread.
        return scriptThread.isEventDispatchThread();
    }

    public void showNotification(String text) {
        notifications.accept(text);
    }
}
