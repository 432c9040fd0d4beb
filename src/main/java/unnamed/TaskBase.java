/*
 * Keeps the context and callback in protected final fields for subclasses; queueCallback only
 * forwards to the context's queueCallback, so the context alone decides when and where the
 * Runnable runs.
 */
package unnamed;

import com.drarovan.extension.callback.Callback;

/**
 * A task that reports to a callback: each call of the callback is queued on the task's context.
 */
public abstract class TaskBase implements TaskHandle {
    protected final TaskContext mTaskContext;
    protected final Callback mCallback;

    protected TaskBase(TaskContext taskContext, Callback callback) {
        this.mTaskContext = taskContext;
        this.mCallback = callback;
    }

    /** Hands the call of the callback to the context, which makes it on the callback's thread. */
    protected void queueCallback(Runnable call) {
        mTaskContext.queueCallback(call);
    }
}
