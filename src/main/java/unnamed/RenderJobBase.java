/*
 * Runs a render on a background thread named "Render". It finds the document's audio-engine route,
 * turns the beat range into a frame count through the tempo track, and has the application's
 * engine write the files at the configured bit depth. Any IOException or RuntimeException becomes
 * an error message, and onRenderComplete then gets the outcome on that same thread.
 */
package unnamed;

import com.drarovan.flt.app.Application;
import com.drarovan.flt.document.core.master.Document;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Renders a document's tracks, one file each, from a start to an end time (in beats) through the
 * audio engine the document is activated in; the engine writes each file, labels[i] + ".wav" for
 * the i-th track. Subclasses hear of the end in onRenderComplete.
 */
public abstract class RenderJobBase implements RenderJob {
    private static final LogCategory LOG = new LogCategory("render");

    private final Document document;
    private final List tracks;
    private final String[] labels;
    private final double timeStart;
    private final double timeEnd;

    protected RenderJobBase(Document document, List tracks, String[] labels, boolean includeFilledHoles, double timeStart, double timeEnd) {
        this.document = document;
        this.tracks = tracks;
        this.labels = labels;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
    }

    /** Renders in the engine, on a thread of its own, and reports the end to onRenderComplete. */
    @Override
    public void start(RenderConfig config) {
        // start returns at once; the render and the completion callback both run on the new
        // thread, not on the caller's.
        new Thread(() -> {
            String error = null;
            try {
                if (!(document.engineRoute() instanceof AudioEngine.Route route))
                    throw new IOException("the document is not active in the audio engine");
                var tempo = document.timeline().tempoTrack();
                // Beats become seconds through the tempo track before the sample rate is applied.
                // If timeStart maps to 2 s and timeEnd to 10 s, frames is 8 ×
                // AudioEngine.SAMPLE_RATE, rounded to the nearest whole frame.
                long frames = Math.round((tempo.secondsAt(timeEnd) - tempo.secondsAt(timeStart)) * AudioEngine.SAMPLE_RATE);
                for (int i = 0; i < tracks.size(); i++)
                    Application.get().engine().render(route, new File(labels[i] + ".wav"), frames, config.getOutputSettings().getBitDepth().getBits());
            } catch (IOException | RuntimeException e) {
                // String.valueOf turns a null message into "null", so every caught failure leaves
                // error non-null and is reported as unsuccessful.
                error = String.valueOf(e.getMessage());
            }
            onRenderComplete(error == null, error);
        }, "Render").start();
    }

    /** Whether a user waits for the render; a failed one that is not interactive is only logged. */
    protected boolean isInteractive() {
        return true;
    }

    /** The render ended, successfully or with the error message. */
    protected void onRenderComplete(boolean success, String errorMessage) {
        if (!success && !isInteractive())
            LOG.warning("render failed: " + errorMessage);
    }
}
