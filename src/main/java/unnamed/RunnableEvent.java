/*
 * A display event whose dispatch runs the wrapped task on the dispatching thread.
 */
package unnamed;

/** Runs a task on the event thread. */
public final class RunnableEvent extends DisplayEvent {
  private final Runnable task;

  public RunnableEvent(Runnable task) {
    this.task = task;
  }

  @Override
  public void dispatch() {
    task.run();
  }
}
