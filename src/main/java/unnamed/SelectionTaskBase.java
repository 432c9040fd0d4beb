/*
 * Base for a task bound to one item selection, a tag and shared state. Subclasses say whether they
 * complete asynchronously, do their work in runTask and receive their outcome through
 * dispatchBase.
 */
package unnamed;

import com.drarovan.base.async.AsyncResultBase;

/**
 * A task run on an item selection (see DeferredTask): it runs, at once or asynchronously, and is
 * handed its result. TaskBase is the controller-script callback task, another thing; DeferredTask
 * names this one TaskBase too.
 */
public abstract class SelectionTaskBase {
    protected final ItemSelection selection;
    protected final TaskTag tag;
    protected final SharedState shared;

    protected SelectionTaskBase(final ItemSelection selection, final TaskTag tag, final SharedState shared) {
        this.selection = selection;
        this.tag = tag;
        this.shared = shared;
    }

    /** Whether the task runs asynchronously, its result coming later. */
    public abstract boolean isAsync();

    /**
     * Does the task's work; for an async task the result arrives later through dispatchBase.
     */
    protected abstract void runTask();

    /** Hands the task its result. */
    protected abstract void dispatchBase(AsyncResultBase result);
}
