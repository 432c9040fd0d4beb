/*
 * Runs queued tasks in order on its own thread once start has been called. execute only queues the
 * task, on an unbounded queue, so any thread can hand work over without blocking. A
 * RuntimeException from a task goes to the uncaught-exception handler and the loop carries on.
 * Interrupting the thread ends it, and tasks still queued never run.
 */
package com.drarovan.samplefile;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

/** A daemon thread that runs the tasks handed to it, one after another, in order. */
public class WorkerThread extends Thread implements Executor {
  private final BlockingQueue<Runnable> tasks = new LinkedBlockingQueue<>();

  public WorkerThread(final String name) {
    super(name);
    setDaemon(true);
  }

  @Override
  public void execute(final Runnable task) {
    tasks.add(task);
  }

  @Override
  public void run() {
    try {
      while (true) {
        final Runnable task = tasks.take();
        try {
          task.run();
        } catch (final RuntimeException e) {
          // With no handler set, Thread returns its thread group as the handler.
          getUncaughtExceptionHandler().uncaughtException(this, e);
        }
      }
    } catch (final InterruptedException e) {
      // interrupting the thread ends it
    }
  }
}
