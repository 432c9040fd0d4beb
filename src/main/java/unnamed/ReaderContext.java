/*
 * asyncExec hands a task to the owning thread, and isEventDispatchThread tells a caller whether it
 * already runs there.
 */
package unnamed;

/** The thread that owns the program's state: tasks handed to it run there, one after another. */
public interface ReaderContext {
  void asyncExec(Runnable task);

  /**
   * Whether the running thread is the context's own. A context that runs each task at once on the
   * caller's thread (as Runnable::run does) owns every thread.
   */
  default boolean isEventDispatchThread() {
    // An implementation with a thread of its own has to override this, or every thread counts as
    // the context's own.
    return true;
  }
}
