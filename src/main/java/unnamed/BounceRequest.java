/*
 * Holds the settings of one render and turns them into a running BounceTask. format may be chained
 * before start. start reads the session, the end in beats and the format's bits, then launches the
 * task and stores it on the session.
 */
package unnamed;

import java.io.File;

/**
 * A bounce to be run: the audio of a project from a start to an end beat, rendered by the audio
 * engine the project is active in into a file (stereo, 24 bits unless another format is asked).
 */
public abstract class BounceRequest {
    private final BounceContext context;
    private final double start;
    private final BeatTime end;
    private final File file;
    /**
     * Defaults to INT24; format replaces it and returns this, so calls can be chained.
     */
    private SampleFormat format = SampleFormat.INT24;

    protected BounceRequest(BounceContext context, double start, BeatTime end, File file) {
        this.context = context;
        this.start = start;
        this.end = end;
        this.file = file;
    }

    /** Has the bounce written in format. */
    public BounceRequest format(SampleFormat format) {
        this.format = format;
        return this;
    }

    /** Starts the bounce in the engine; the project's bounce task (getBounceTask) tells when it ends. */
    public BounceTask start() {
        BounceTask task = new BounceTask(context.getSession(), start, end.beats(), file, format.bits());
        // The task's thread is already running by the time the task is stored on the session,
        // because the BounceTask constructor starts it.
        context.getSession().setBounceTask(task);
        return task;
    }
}
