/*
 * Runs a selected set of tests from a live tree on several connected clients, each client running
 * one test at a time. Clients join through addClient, which replays the stored policy and options
 * and, for the first client, adopts its tree. runTests then walks the run node's phases one after
 * another, and tests wait in a queue after enqueue. A scheduling pass pairs each idle client with
 * the first queued test it has, and every test end, client loss or finished relaunch starts that
 * pass again. When no client is busy and none is being relaunched, whatever is still queued fails
 * at once, so a run never waits on tests no client can take.
 */
package com.drarovan.base.test.client;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.function.Supplier;

import com.drarovan.base.async.AsyncTaskCompletedListener;

import unnamed.Checks;
import unnamed.DebugUtil;
import unnamed.ObjectValue;

/**
 * Runs the tests of a test tree on the connected test clients, one test per client at a time, phase
 * by phase. It owns the live test tree, which only its thread (the TestRunnerEventQueue) touches.
 * Tests are selected by category and shard; a client that is lost can be replaced by a relaunched
 * one, up to the maximum number of relaunches.
 */
public class TestExecutor
{
   /** The connected clients that can run tests. */
   final List<TestClient> clients = new CopyOnWriteArrayList<>();

   /**
    * The executor's event thread: addClient and onClientLost hand their work to it, and finished
    * relaunches report back through it.
    */
   private final TestRunnerEventQueue thread;
   private final ForwardingBoolValue autoCorrect = new ForwardingBoolValue(this, false);
   /**
    * Synchronized because problems can be added from any thread; getErrors still locks it to copy,
    * since iterating the wrapper needs the lock.
    */
   private final List<TestProblem> errors = Collections.synchronizedList(new ArrayList<>());
   /**
    * Insertion-ordered, so a joining client receives the options in the order they were first put;
    * putting a name again keeps its first position with the new value.
    */
   private final Map<String, String> options = Collections.synchronizedMap(new LinkedHashMap<>());
   /**
    * Tests waiting for a client, oldest first; a scheduling pass may take a test from anywhere in
    * it, not only the head.
    */
   private final Deque<QueuedTest> queue = new ArrayDeque<>();
   /**
    * At most one test per client: a client present here is busy and is skipped by the scheduler.
    */
   private final Map<TestClient, QueuedTest> running = new HashMap<>();
   /**
    * Start time in milliseconds per busy client, used to time a test that ends with an error.
    */
   private final Map<TestClient, Long> startTimes = new HashMap<>();
   /**
    * Keyed by client name rather than by client object.
    */
   private final Map<String, List<JUnitTestCase>> testsByClient = new LinkedHashMap<>();

   /**
    * Set by handleError and never cleared: once set, queued tests fail and runFrom starts no
    * further phase.
    */
   private volatile boolean stopRequested;
   private volatile boolean closed;
   private volatile AssertionPolicy assertionPolicy = AssertionPolicy.treatCriticalAsError;
   private Supplier<Future> relaunchTask;
   /**
    * Relaunches count over the whole run and are never reset, so maxRelaunches bounds the total,
    * not a number per client.
    */
   private int maxRelaunches;
   private int relaunches;
   /**
    * Relaunches started whose connection has not finished yet; while above zero, queued tests are
    * kept instead of failed.
    */
   private int pendingRelaunches;
   /**
    * Empty selects every category; setTestCategory turns null into empty so that isTarget can call
    * isEmpty.
    */
   private String testCategory = "";
   /**
    * May stay null, in which case no test counts as always-run.
    */
   private String alwaysCategory;
   /** Whether the run names a test or node, whose tests off by default then run too. */
   private boolean namedRun;
   /**
    * The default, shard 0 of 1, selects every test that passes the category filter.
    */
   private int[] shardIndices = { 0 };
   private int shardCount = 1;
   private double maxTestRunTime = 300;
   /**
    * Replaced by the tree of the first client to join, and again by onTreeChanged until the run
    * starts.
    */
   private TestNode rootNode = new ExecutorTestNode(this);
   private TestResultEntry header;
   private TestSummary previousSummary;
   /**
    * Cache of the tests isTarget selects, built on first use and cleared only when a new tree is
    * adopted.
    */
   private Set<ClientDelegate> targets;
   /**
    * The node given to runTests; it stays non-null from then on, which stops onTreeChanged from
    * swapping the tree during the run.
    */
   private ClientDelegate runNode;
   /**
    * Guard and flag that let scheduleNext be re-entered from callbacks without recursing.
    */
   private boolean scheduling;
   private boolean rescheduleNeeded;

   public TestExecutor(final TestRunnerEventQueue thread)
   {
      this.thread = thread;
   }

   public TestRunnerEventQueue getClientConfig()
   {
      return thread;
   }

   /** Called with any error of a task on the executor's thread: records it and stops the run. */
   public void handleError(final Throwable e)
   {
      Checks.log.error("Error in the test runner", e);
      addSystemProblem("Error in the test runner: " + DebugUtil.describe(e), true);
      // Only raises the flag: running tests go on, but the next scheduling pass fails what is
      // queued and runFrom starts no further phase.
      stopRequested = true;
   }

   public boolean isStopRequested()
   {
      return stopRequested;
   }

   /**
    * Sets the task that connects one more client, which is used to replace a lost client; it
    * returns the future of the connection.
    */
   public void setRelaunchTask(final Supplier<Future> relaunchTask)
   {
      this.relaunchTask = relaunchTask;
   }

   public void setMaxRelaunches(final int maxRelaunches)
   {
      this.maxRelaunches = maxRelaunches;
   }

   public void setTestCategory(final String category)
   {
      testCategory = category == null ? "" : category;
   }

   /** Tests of this category run in every shard. */
   public void setAlwaysCategory(final String category)
   {
      alwaysCategory = category;
   }

   /** Tells whether the run names a test or node (--test), or runs the whole tree. */
   public void setNamedRun(final boolean named)
   {
      namedRun = named;
   }

   /** Runs only the tests of the given shards (0-based) of shardCount. */
   public void setShards(final int[] indices, final int count)
   {
      // Copied so that later changes to the caller's array do not alter the selection.
      shardIndices = indices.clone();
      shardCount = count;
   }

   /** The hang time of a test that does not give its own, in seconds. */
   public void setMaxTestRunTime(final double seconds)
   {
      maxTestRunTime = seconds;
   }

   public double estimatedDuration()
   {
      return maxTestRunTime;
   }

   public ForwardingBoolValue getAutoCorrect()
   {
      return autoCorrect;
   }

   public void setAssertionPolicy(final AssertionPolicy policy)
   {
      // Stored for clients that join later, then pushed to those already connected.
      assertionPolicy = policy;
      for (final TestClient client : clients)
         client.setAssertionPolicy(policy);
   }

   /** Sends the option to every client, as a node request on the root; clients connecting later get it too. */
   public void putOption(final String name, final String value)
   {
      // Stored before sending, so clients that join later receive it through addClient.
      options.put(name, value);
      for (final TestClient client : clients)
         client.sendNodeRequest(rootNode, name, value);
   }

   public void addSystemProblem(final String message, final boolean fatal)
   {
      if (fatal)
         Checks.log.error("Test system problem: " + message);
      else
         Checks.log.warn("Test system problem: " + message);
      // Recorded even when not fatal; TestProblem.writeAll counts only fatal ones as failures.
      errors.add(new TestProblem(message, fatal));
   }

   public List<TestProblem> getErrors()
   {
      // Copied under the list's lock, since copying iterates and the synchronized wrapper does not
      // lock iteration by itself.
      synchronized (errors) {
         return List.copyOf(errors);
      }
   }

   /**
    * Takes a connected client into the run. The first client's test tree becomes the run's tree.
    * Waits for the executor's thread, so it must be called on another thread.
    */
   public void addClient(final TestClient client)
   {
      // Runs on the executor's thread so that the tree, header and scheduler state change only
      // there; the caller blocks until it is done.
      thread.runAndWait(() -> {
         client.setExecutor(this);
         client.setAssertionPolicy(assertionPolicy);
         // Only the first client sets the header and tree; later clients keep the tree already
         // adopted.
         if (header == null)
            adoptTree(client);
         if (autoCorrect.getBoolValue())
            client.sendOption(true);
         // The map is locked while iterated, because putOption may add to it from another thread.
         synchronized (options) {
            for (final Map.Entry<String, String> option : options.entrySet())
               client.sendNodeRequest(rootNode, option.getKey(), option.getValue());
         }
         // Added only after its policy and options are sent, so the scheduler never hands a test
         // to a client that has not received them.
         clients.add(client);
         Checks.log.info("Test client " + client + " (" + client.getPlatform() + ", build " + client.getBuildId()
            + ") joined with " + client.getTestCount() + " tests");
         // Lets the new client take any queued test it has straight away.
         scheduleNext();
      });
   }

   /** Called when a client's test tree changed: it becomes the run's tree while no test has started. */
   public void onTreeChanged(final TestClient client)
   {
      // runNode stays null until runTests, so the tree can be replaced only before the run starts.
      if (runNode == null)
         adoptTree(client);
   }

   private void adoptTree(final TestClient client)
   {
      // The client's tree is rebuilt as a live node that reports to this executor.
      final TestNode root = client.getRootNode().buildNode();
      root.setExecutor(this);
      rootNode = root;
      // Clearing the cache makes isTarget compute the selection again on the new tree.
      targets = null;
      // Keeps the first 16 characters of the ISO local date-time, the date and the time to the
      // minute, dropping the seconds.
      header = new TestResultEntry(client.getPlatform(), client.getBuildId(),
         "runner " + client.getVersion(), LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME).substring(0, 16),
         client.getTestCount());
   }

   public TestNode getRootNode()
   {
      return rootNode;
   }

   /** The run: the tested platform and build, the runner version, the start time and the test count. */
   public TestResultEntry getHeader()
   {
      return header;
   }

   TestSummary getPreviousSummary()
   {
      return previousSummary;
   }

   void setPreviousSummary(final TestSummary summary)
   {
      previousSummary = summary;
   }

   /** The names of the clients that ran tests, sorted. */
   public List<String> getTestNames()
   {
      // A sorted copy, so callers neither see the clients' run order nor change the map.
      final List<String> names = new ArrayList<>(testsByClient.keySet());
      Collections.sort(names);
      return names;
   }

   /** The tests the named client ran, in the order it ran them. */
   public List<JUnitTestCase> getTests(final String name)
   {
      final List<JUnitTestCase> tests = testsByClient.get(name);
      // Copied, so the caller cannot change the recorded list; an unknown name gives an empty
      // list.
      return tests == null ? List.of() : List.copyOf(tests);
   }

   /**
    * Whether the run includes the node: every container does; a test does when its category
    * matches (an empty category selects all) and it falls in one of the run's shards, or when it is
    * of the "always" category; a test off by default only in a run that names a test or node.
    * Tests are dealt to shards in tree order, 0, 1, ..., shardCount-1, 0, ...
    */
   boolean isTarget(final ClientDelegate node)
   {
      // Containers pass on their own category alone: when no category is selected, when theirs is
      // null or empty, or when it equals the selected or the always category.
      if (node.isContainer()) {
         // A node of another category than the selected one is outside the selection.
         final String category = node.getCategory();
         return testCategory.isEmpty() || category == null || category.isEmpty() || category.equals(testCategory)
            || category.equals(alwaysCategory);
      }
      // The selection is computed once over the whole tree, because a test's shard depends on how
      // many selected tests come before it.
      if (targets == null) {
         final Set<ClientDelegate> selected = new HashSet<>();
         // A one-element array, because the lambda cannot assign a local variable.
         final int[] next = { 0 };
         rootNode.forEachTest(test -> {
            // Tests that are off by default are skipped unless the run names a test or node, and
            // they take no shard slot.
            if (!namedRun && !test.isEnabledByDefault())
               return;
            final String category = test.getCategory();
            // Always-category tests join every shard without taking a slot, so they do not shift
            // how the other tests are dealt.
            if (alwaysCategory != null && alwaysCategory.equals(category)) {
               selected.add(test);
               return;
            }
            if (!testCategory.isEmpty() && !testCategory.equals(category))
               return;
            // Only tests that passed the filters advance the counter. With shardCount 3 and
            // shardIndices {1}, the matching tests A, B, C and D get shards 0, 1, 2 and 0, and
            // only B is selected.
            final int shard = next[0]++ % shardCount;
            for (final int index : shardIndices) {
               if (index == shard)
                  selected.add(test);
            }
         });
         targets = selected;
      }
      return targets.contains(node);
   }

   /** Runs the node's tests phase by phase and tells the listener once all have ended. */
   void runTests(final ClientDelegate node, final AsyncTaskCompletedListener listener)
   {
      // Recorded before dispatch so that runFrom and onTreeChanged know a run is under way.
      runNode = node;
      final List<Integer> phases = new ArrayList<>(node.getPhases());
      // runFrom goes from the last entry to the first, so the first phase goes last.
      Collections.reverse(phases);
      // Phases 1, 2, 3 become 3, 2, 1; runFrom starts at index 2, which is phase 1, and works down
      // to index 0, which is phase 3.
      runFrom(phases, phases.size() - 1, listener);
   }

   /**
    * Runs the phase at the given index of the tasks and, once its tests have ended, the one
    * before it; tells the listener when the index is below 0 or the run was stopped.
    */
   void runFrom(final Collection tasks, final int index, final AsyncTaskCompletedListener listener)
   {
      // Stopping or closing ends the chain early but still calls the listener, so whoever waits on
      // the run is released.
      if (index < 0 || stopRequested || closed) {
         if (listener != null)
            listener.taskCompleted();
         return;
      }
      // tasks is a raw collection, so it is copied into a list for indexed access and the entry is
      // cast to Integer.
      final int phase = (Integer)new ArrayList<Object>(tasks).get(index);
      Checks.log.info("Running phase " + phase);
      // The phase number goes in as dispatch's first argument, ChainedCallback receives the tasks
      // and index to continue the chain, and isTarget filters which nodes take part.
      runNode.dispatch(phase, new ChainedCallback(this, tasks, index, listener), this::isTarget);
   }

   /** Queues the test to run on the next free client that has it. */
   void enqueue(final JUnitTestCase test, final AsyncTaskCompletedListener callback)
   {
      // The test is marked as queued before it joins the queue, since the scheduling pass may
      // start it at once.
      test.queue(this);
      queue.addLast(new QueuedTest(test, callback));
      scheduleNext();
   }

   private void scheduleNext()
   {
      // Re-entered from a callback during a pass, for example a test that ends or fails at once:
      // only note that another pass is needed.
      if (scheduling) {
         rescheduleNeeded = true;
         return;
      }
      scheduling = true;
      try {
         // Repeats while a nested call asked for another pass, so work queued during a pass is not
         // left waiting.
         do {
            rescheduleNeeded = false;
            startQueuedTests();
         } while (rescheduleNeeded);
      }
      finally {
         // Cleared in finally, so an exception from a callback does not leave scheduling blocked
         // for good.
         scheduling = false;
      }
   }

   private void startQueuedTests()
   {
      // Once stopped or closed, nothing new starts; everything still queued fails with a reason
      // naming which of the two happened.
      if (closed || stopRequested) {
         failQueued(closed ? "The run had ended" : "The test runner stopped");
         return;
      }
      // clients is a copy-on-write list, so this loop runs over a snapshot that clients joining or
      // leaving meanwhile do not change.
      for (final TestClient client : clients) {
         if (queue.isEmpty())
            return;
         // A client that is exiting or already busy gets nothing, and each free client takes at
         // most one test per pass.
         if (client.isExiting() || running.containsKey(client))
            continue;
         for (final Iterator<QueuedTest> it = queue.iterator(); it.hasNext(); ) {
            final QueuedTest next = it.next();
            // Takes the first queued test this client has, skipping the ones it lacks, which stay
            // queued for other clients.
            if (client.hasNode(next.test)) {
               it.remove();
               startTest(client, next);
               break;
            }
         }
      }
      // With every client idle and none on its way, what is left cannot run.
      if (!queue.isEmpty() && running.isEmpty() && pendingRelaunches == 0)
         failQueued(clients.isEmpty() ? "No test client is left to run the test" : "No connected test client has this test");
   }

   private void failQueued(final String reason)
   {
      // Loops until the queue is empty rather than over a snapshot, so tests added while others
      // are being failed are failed too.
      while (!queue.isEmpty())
         queue.removeFirst().failWith(new Exception(reason));
   }

   private void startTest(final TestClient client, final QueuedTest queued)
   {
      final JUnitTestCase test = queued.test;
      // Marked busy and timed before the start, because the client's listener may fire before
      // startTest returns and would then find no entry to remove.
      running.put(client, queued);
      startTimes.put(client, System.currentTimeMillis());
      // Recorded under the client's name in start order, which getTests returns.
      testsByClient.computeIfAbsent(client.getName(), name -> new ArrayList<>()).add(test);
      // The test is told it started before the client reports on it.
      test.start(client);
      client.startTest(test, new AsyncTaskCompletedListener() {
         @Override
         public void taskCompleted()
         {
            onTestEnded(client, queued, null);
         }

         @Override
         public void onError(final Exception e)
         {
            onTestEnded(client, queued, e);
         }
      });
   }

   /** A test that ended with an error and was not completed by its client fails with the error's message. */
   private void onTestEnded(final TestClient client, final QueuedTest queued, final Exception error)
   {
      // The client is freed before the callbacks run, so a test they queue can go to this client.
      running.remove(client);
      final Long start = startTimes.remove(client);
      if (error != null) {
         // Only a test still RUNNING is completed here; one the client already completed keeps its
         // own result. A start at 10000 ms and an error at 12500 ms records 2.5 seconds.
         if (queued.test.getStatus().getValue() == TestOutcome.RUNNING) {
            final double seconds = start == null ? 0 : (System.currentTimeMillis() - start) / 1000.0;
            // An exception with no message is described by its toString.
            queued.test.complete(client, seconds, error.getMessage() != null ? error.getMessage() : error.toString());
         }
         queued.onError(error);
      }
      else {
         queued.taskCompleted();
      }
      // Runs after the callbacks, so the freed client and anything they queued are handled in one
      // pass.
      scheduleNext();
   }

   /** Called on the executor's thread when a client's test hung; the client is dropped. */
   void onTestHung(final TestClient client)
   {
      Checks.log.error("A test hung on " + client + ", which is dropped from the run");
      // The client is asked to terminate before it is dropped and possibly replaced.
      client.terminateIfStale();
      dropClient(client);
   }

   /** Called on any thread when the connection to a client broke or was closed. */
   void onClientLost(final TestClient client)
   {
      // Moved onto the executor's thread, since dropClient changes the client list, the counters
      // and the queue.
      thread.run(() -> dropClient(client));
   }

   private void dropClient(final TestClient client)
   {
      // A client already dropped, for example hung and then disconnected, returns here, so one
      // loss starts at most one relaunch; after close no client is replaced.
      if (!clients.remove(client) || closed)
         return;
      Checks.log.warn("Lost test client " + client);
      if (relaunchTask != null && relaunches < maxRelaunches) {
         relaunches++;
         // Counted as pending until its connection finishes, so startQueuedTests does not fail
         // tests the new client might take.
         pendingRelaunches++;
         Checks.log.info("Relaunching a test client (" + relaunches + " of " + maxRelaunches + ")");
         final Future future = relaunchTask.get();
         // runAsync uses the common fork-join pool, so the blocking get does not hold up the
         // executor's thread.
         CompletableFuture.runAsync(() -> {
            try {
               future.get();
            }
            catch (final Exception e) {
               // the relaunch records its own failure as a system problem
            }
            // Back on the executor's thread, the pending count drops whether or not the connection
            // succeeded, and a pass either starts tests on the new client or fails what is left.
            thread.run(() -> {
               pendingRelaunches--;
               scheduleNext();
            });
         });
      }
      // Without a relaunch, this pass fails every queued test if no client is left busy.
      scheduleNext();
   }

   /** Whether a run has started and has not been closed. */
   public boolean isRunning()
   {
      // runNode is never cleared, so this stays false once the run is closed.
      return runNode != null && !closed;
   }

   /** The connected clients, read when asked. */
   public ObjectValue<List<TestClient>> getChildRunners()
   {
      // Each read copies the current clients, so the value follows later joins and losses.
      return () -> List.copyOf(clients);
   }

   /** Ends the run: no further test is started and lost clients are no longer replaced. */
   void close()
   {
      // Only sets the flag: running tests go on, but the next scheduling pass fails the queue and
      // runFrom ends the chain.
      closed = true;
   }
}
