/*
 * Runs work off the calling thread and reports back on the reader context's thread. submit calls
 * prepare on the caller and hands run to the executor. It logs any RuntimeException from run and
 * always queues onFinished through the context's asyncExec. toString builds the text for that log
 * message from describe and describeArguments.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * Work that runs on an executor and then finishes on the context's thread. onFinished runs there
 * after run, also when run threw.
 */
public abstract class BackgroundTask implements Runnable {
  private static final LogCategory log = new LogCategory("background-task");
  /** Runs the tasks made without an executor of their own, each on a daemon thread. */
  private static final Executor background = Executors.newCachedThreadPool(runnable -> {
    final Thread thread = new Thread(runnable, "background-task");
    thread.setDaemon(true);
    return thread;
  });

  private final ReaderContext context;
  private final Executor executor;

  protected BackgroundTask(final ReaderContext context, final Executor executor) {
    this.context = context;
    this.executor = executor;
  }

  protected BackgroundTask(final ReaderContext context) {
    this(context, background);
  }

  /** Names the work, for the user, by a localization key. */
  protected abstract void describe(LocalizationVisitor visitor);

  /** Hands on the values that the description is filled in with. */
  protected void describeArguments(final Consumer<Object> consumer) {
  }

  public void submit() {
    prepare();
    this.executor.execute(() -> {
      try {
        run();
      } catch (final RuntimeException e) {
        log.error("Background task failed: " + this, e);
      } finally {
        this.context.asyncExec(this::onFinished);
      }
    });
  }

  /** Runs on the submitting thread before run is handed to the executor. */
  protected void prepare() {
  }

  /** Whether the user is shown the task while it runs. */
  public boolean isVisible() {
    return false;
  }

  /** Runs on the context's thread once run has ended. */
  protected void onFinished() {
  }

  @Override
  public String toString() {
    final StringBuilder text = new StringBuilder();
    // Example: a scope named "eq" with key "title" and arguments 3 and "x" gives "eq/title 3 x".
    describe((scope, key) -> text.append(scope.getName()).append('/').append(key));
    describeArguments(argument -> text.append(' ').append(argument));
    return text.toString();
  }
}
