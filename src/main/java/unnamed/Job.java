package unnamed;

import com.drarovan.base.async.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The work of resolving a selection into its target's kind of selection. The result is handed to
 * the listeners once, through the job's callbacks; an aborted job hands on nothing.
 */
public abstract class Job {
    private final ItemSelection source;
    private final SelectionTarget target;
    private final JobCallbacks callbacks;
    private final List<ResultCallback> listeners = new ArrayList<>();
    private boolean done;

    protected Job(final ItemSelection source, final SelectionTarget target, final JobCallbacks callbacks) {
        this.source = source;
        this.target = target;
        this.callbacks = callbacks;
    }

    SelectionTarget getTarget() {
        return target;
    }

    void addListener(final ResultCallback listener) {
        listeners.add(listener);
    }

    /** Does the work; it ends by calling {@link #finish}. */
    protected abstract void run();

    protected final void finish(final Object result) {
        if (done) {
            return;
        }
        done = true;
        source.finished(this);
        final List<ResultCallback> told = List.copyOf(listeners);
        callbacks.deliver(() -> told.forEach(listener -> listener.onSuccess(result)));
    }

    public void abort() {
        done = true;
    }
}
