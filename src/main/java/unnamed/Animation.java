/*
 * Drives step for subclasses, one frame at a time. start cancels any running schedule and then
 * takes one of two paths. It either runs every step on the spot, or schedules a repeating timer on
 * one shared daemon thread that passes each frame to the application's asyncExec, so step itself
 * runs there. The frames field is both the running flag and the handle that cancel clears.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Something that changes frame by frame until it is done. Frames run on the application's event
 * thread, 60 a second; where the application finishes animations at once (or none runs), start()
 * plays every frame immediately.
 */
public abstract class Animation {
    static final double FRAME_SECONDS = 1.0 / 60.0;
    private static final ScheduledExecutorService FRAMES = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "animation-frames");
        // Daemon, so the frame thread never keeps the JVM alive.
        thread.setDaemon(true);
        return thread;
    });

    private ScheduledFuture<?> frames;

    /** Advances the animation by the given time; false once it is done. */
    protected abstract boolean step(double seconds);

    public void start() {
        cancel();
        Localizer app = Localizer.getInstance();
        if (app == null || app.animationsFinishImmediately()) {
            // The empty loop calls step with a fixed frame time until step returns false, so step
            // must eventually answer false.
            while (step(FRAME_SECONDS)) {
            }
            return;
        }
        // 1/60 s is 16666.67 microseconds, which rounds to 16667.
        long period = Math.round(FRAME_SECONDS * 1_000_000.0);
        frames = FRAMES.scheduleAtFixedRate(() -> app.asyncExec(this::frame), period, period, TimeUnit.MICROSECONDS);
    }

    private void frame() {
        // A frame already queued when cancel ran still arrives; the null check turns it into a
        // no-op.
        if (frames != null && !step(FRAME_SECONDS)) {
            cancel();
        }
    }

    /** Ends the animation where it is. */
    public void cancel() {
        if (frames != null) {
            frames.cancel(false);
            frames = null;
        }
    }

    public boolean isRunning() {
        return frames != null;
    }
}
