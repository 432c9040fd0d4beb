/*
 * Runs the job by handing the subclass a promise: whatever deliverFiles resolves it with is passed
 * to finish. A failure also ends the job, with a null result.
 */
package unnamed;

import com.drarovan.base.async.Promise;
import com.drarovan.base.async.ResultCallback;

/** A job that resolves a selection to files: {@link #deliverFiles} resolves the promise with them. */
public abstract class SelectionJob extends Job {
    protected SelectionJob(final ItemSelection src, final SelectionTarget factory, final JobCallbacks callbacks) {
        super(src, factory, callbacks);
    }

    protected abstract void deliverFiles(Promise promise);

    @Override
    protected void run() {
        deliverFiles(new Promise(new ResultCallback() {
            @Override
            public void onSuccess(final Object result) {
                finish(result);
            }

            @Override
            public void onFailure(final Exception exception) {
                // The exception is dropped, so the job finishes exactly as if nothing had been
                // found.
                finish(null);
            }
        }));
    }
}
