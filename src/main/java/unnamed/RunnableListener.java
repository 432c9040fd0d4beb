/*
 * Adapts a Runnable to ValueListener: every event runs the task, and the event object itself is
 * ignored.
 */
package unnamed;

/** A listener that runs its task on each event, whatever the event is. */
public final class RunnableListener implements ValueListener {
    private final Runnable task;

    public RunnableListener(Runnable task) {
        this.task = task;
    }

    @Override
    public void eventOccurred(Object event) {
        task.run();
    }
}
