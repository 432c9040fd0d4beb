/*
 * Implemented by SurfaceContext, which forwards each callback to its script thread's queue.
 */
package unnamed;

/**
 * Where a task's callbacks run: a task hands each call of its callback to its context, which makes
 * it on the thread the callback belongs to.
 */
public interface TaskContext {
    void queueCallback(Runnable callback);
}
