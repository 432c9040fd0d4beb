/*
 * Runs one render on a new thread that the constructor starts, so building the task already begins
 * the work. A failure message is stored in the volatile error field. After that the future
 * completes, which runs any whenDone actions already attached, and only then is the latch
 * released. A thread that waits on the latch therefore sees the error and those actions already
 * done.
 */
package unnamed;

import com.drarovan.flt.app.Application;
import com.drarovan.flt.document.core.master.Document;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;

/**
 * A bounce running in the audio engine, on a thread of its own: the engine renders the document's
 * audio from start to end (in beats, at the document's tempo) into the file at the bit depth; the completion latch
 * counts down when it is written or has failed, after what was to run then (whenDone) has run.
 */
public class BounceTask {
    private final CountDownLatch completion = new CountDownLatch(1);
    private final CompletableFuture<Void> done = new CompletableFuture<>();
    private volatile String error;

    BounceTask(Document document, double start, double end, File file, int bits) {
        new Thread(() -> {
            try {
                // A document with no AudioEngine.Route is not rendered; the failure is thrown as
                // an IOException and caught below as the error text.
                if (!(document.engineRoute() instanceof AudioEngine.Route route))
                    throw new IOException("the project is not active in the audio engine");
                var tempo = document.timeline().tempoTrack();
                // The length comes from tempo-mapped seconds, not beats. For example, 2.0 s to 6.0
                // s gives 4.0 times SAMPLE_RATE frames, rounded to the nearest long.
                long frames = Math.round((tempo.secondsAt(end) - tempo.secondsAt(start)) * AudioEngine.SAMPLE_RATE);
                Application.get().engine().render(route, file, frames, bits);
            } catch (IOException | RuntimeException e) {
                // String.valueOf turns a null message into the text "null", so getError is
                // non-null after any caught exception.
                error = String.valueOf(e.getMessage());
            }
            // The future completes before the latch counts down, so anyone waiting on the latch
            // never finds an attached whenDone action still pending.
            done.complete(null);
            completion.countDown();
        }, "Bounce").start();
    }

    public CountDownLatch getCompletionLatch() {
        return completion;
    }

    /** Runs then on the bounce's thread once the file is written or has failed (at once if it is). */
    public void whenDone(Runnable then) {
        // If the future has already completed, thenRun runs the action at once on the calling
        // thread, not on the bounce thread.
        done.thenRun(then);
    }

    /** Why the bounce failed, or null when it has not. */
    public String getError() {
        return error;
    }
}
