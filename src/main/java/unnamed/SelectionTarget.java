/*
 * Describes a target kind of selection and makes the jobs that turn a source selection into it.
 * start does not create a job itself: it hands this target to the source selection's resolve
 * method as the job factory.
 */
package unnamed;

import com.drarovan.base.async.ResultCallback;

/**
 * A kind of selection ({@link #getItemClass}) that other selections are resolved to, and the
 * factory of the jobs that resolve them.
 */
public abstract class SelectionTarget {
    public abstract Class getItemClass();

    /** Whether other makes the same jobs, so that a job of either serves both. */
    protected abstract boolean isSameFactory(SelectionTarget other);

    /**
     * Builds one job that converts src, reporting through callbacks.
     */
    protected abstract Job createJob(ItemSelection src, JobCallbacks callbacks);

    /**
     * Resolves source to this kind of selection; listener gets the result. A job of the same
     * factory already running on source is joined, not started again.
     */
    public void start(final ItemSelection source, final JobCallbacks callbacks, final ResultCallback listener) {
        // The joining of a running job that the start comment describes happens in the source's
        // resolve, not here.
        source.resolve(this, callbacks, listener);
    }
}
