package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.function.Supplier;

/**
 * Runs tasks one at a time, in order, on its own named daemon thread. Tasks posted before
 * {@link #start()} wait until it is called; tasks posted after {@link #shutdown()} are dropped,
 * and a supplyAndWait or runAndWait they drop throws a CancellationException.
 * An exception thrown by a task is logged and the queue goes on with the next task.
 */
public class NamedEventQueue
{
   /**
    * Posters on any thread feed a deque guarded by its own monitor, and one worker thread takes
    * tasks off it and runs them outside the lock. After each task the worker drains the
    * end-of-event lists, which only it fills. supplyAndWait links callers to the worker through
    * futures that shutdown can cancel.
    */
   private static final LogCategory LOG = new LogCategory("NamedEventQueue");

   private final Thread thread;
   private final Deque<Runnable> queue = new ArrayDeque<>();
   /**
    * Only touched on the worker thread, so these two lists need no lock.
    */
   private final List<Runnable> endOfEvent = new ArrayList<>();
   private final List<Runnable> veryEndOfEvent = new ArrayList<>();
   /**
    * Futures of callers still blocked in supplyAndWait, kept so shutdown can cancel them; guarded
    * by queue, like shutdown.
    */
   private final Set<CompletableFuture<?>> waiting = new HashSet<>();
   private boolean shutdown;

   public NamedEventQueue(final String name)
   {
      thread = new Thread(this::processEvents, name);
      // A daemon thread does not keep the JVM alive; nothing runs until start.
      thread.setDaemon(true);
   }

   public void start()
   {
      thread.start();
   }

   /** Stops the thread once the current task has ended; queued tasks are dropped. */
   public void shutdown()
   {
      synchronized (queue) {
         shutdown = true;
         queue.clear();
         // Cancelled callers' join throws CancellationException; notifyAll wakes an idle worker so
         // it sees the flag and ends.
         waiting.forEach(w -> w.cancel(false));
         waiting.clear();
         queue.notifyAll();
      }
   }

   public boolean isEventDispatchThread()
   {
      return Thread.currentThread() == thread;
   }

   /** Queues the task after all tasks queued so far. */
   public void run(final Runnable task)
   {
      synchronized (queue) {
         if (shutdown)
            return;
         queue.addLast(task);
         queue.notifyAll();
      }
   }

   /** Queues the task ahead of all tasks queued so far. */
   public void runAsNextEvent(final Runnable task)
   {
      synchronized (queue) {
         if (shutdown)
            return;
         // Two calls in a row run in reverse: the later task goes first.
         queue.addFirst(task);
         queue.notifyAll();
      }
   }

   /**
    * On this queue's thread, runs the task as soon as the current task has ended, before any other
    * queued task. On any other thread, queues it like {@link #run}.
    */
   public void runAtEndOfCurrentEvent(final Runnable task)
   {
      if (isEventDispatchThread())
         endOfEvent.add(task);
      else
         run(task);
   }

   /**
    * Like {@link #runAtEndOfCurrentEvent}, but after every task added with that method.
    */
   public void runAtTheVeryEndOfCurrentEvent(final Runnable task)
   {
      if (isEventDispatchThread())
         veryEndOfEvent.add(task);
      else
         run(task);
   }

   /** Runs the task on this queue's thread and waits for it; on the thread itself it runs at once. */
   public void runAndWait(final Runnable task)
   {
      supplyAndWait(() -> {
         task.run();
         return null;
      });
   }

   public <T> T supplyAndWait(final Supplier<T> f)
   {
      // On the worker, queueing and then waiting would never return, so f runs in place.
      if (isEventDispatchThread())
         return f.get();
      final CompletableFuture<T> future = new CompletableFuture<>();
      // Registering before queueing means a shutdown in between still cancels the future; after
      // shutdown, run drops the task and join throws CancellationException.
      synchronized (queue) {
         if (shutdown)
            future.cancel(false);
         else
            waiting.add(future);
      }
      run(() -> {
         // The task deregisters first, so shutdown cannot cancel a future whose work has begun.
         synchronized (queue) {
            waiting.remove(future);
         }
         try {
            future.complete(f.get());
         }
         catch (final Throwable e) {
            future.completeExceptionally(e);
         }
      });
      try {
         return future.join();
      }
      catch (final CompletionException e) {
         // join wraps failures in CompletionException; unchecked ones are rethrown as f threw
         // them, others stay wrapped.
         if (e.getCause() instanceof RuntimeException re)
            throw re;
         if (e.getCause() instanceof Error err)
            throw err;
         throw e;
      }
   }

   private void processEvents()
   {
      while (true) {
         final Runnable task;
         synchronized (queue) {
            while (queue.isEmpty() && !shutdown) {
               try {
                  queue.wait();
               }
               catch (final InterruptedException e) {
                  // An interrupt ends the worker; queued tasks then never run.
                  return;
               }
            }
            if (shutdown)
               return;
            task = queue.removeFirst();
         }
         runSafely(task);
         // Tasks added at the end of this event may add more of their own, which run in turn.
         while (!endOfEvent.isEmpty() || !veryEndOfEvent.isEmpty()) {
            // Each round copies and clears one whole list, endOfEvent before any very-end task: A
            // adds E1 and V1, E1 adds E2, so E1, E2, then V1 run. These rounds run even after a
            // shutdown during the task.
            final List<Runnable> next = new ArrayList<>(endOfEvent.isEmpty() ? veryEndOfEvent : endOfEvent);
            (endOfEvent.isEmpty() ? veryEndOfEvent : endOfEvent).clear();
            next.forEach(this::runSafely);
         }
      }
   }

   private void runSafely(final Runnable task)
   {
      try {
         task.run();
      }
      catch (final Throwable e) {
         // Throwable is caught, Errors included, so one failing task never stops the thread.
         LOG.error("Task on " + thread.getName() + " failed", e);
      }
   }
}
