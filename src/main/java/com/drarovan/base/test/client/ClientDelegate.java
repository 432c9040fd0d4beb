/*
 * The base of the runner's test tree, holding what every node shares: its names, its results, run
 * flags, elapsed seconds, and links to its parent and its executor. Paths, the executor and
 * skipping are all found by walking up the parent links, so only the root needs an executor set.
 * Subclasses supply traversal, counting and dispatch. This class builds summaries, descriptions
 * and the JUnit XML wrapper from them. The stream constructor and writeTo must handle the same
 * fields in the same order.
 */
package com.drarovan.base.test.client;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.function.Consumer;
import java.util.function.Predicate;

import com.drarovan.base.async.AsyncTaskCompletedListener;
import com.drarovan.base.io.DataInputReader;
import com.drarovan.base.io.DataOutputWriter;

import unnamed.BoolValue;
import unnamed.ClientState;
import unnamed.FailureRecord;
import unnamed.ObjectValue;
import unnamed.Severity;
import unnamed.TestMessage;

/**
 * A node of the runner's live test tree: a test case ({@link JUnitTestCase}) or a node holding
 * others ({@link TestNode}). Each has a name, which with its parents' names makes its path
 * ("Issues/Issue1234Test"), and the results the test server reported for it. The tree belongs to
 * the executor's thread.
 * <p>
 * Its stored form is the name, class name, display name and category, the elapsed seconds, then
 * the number of results and each result.
 */
public abstract class ClientDelegate
{
   private final String name;
   private final String className;
   private final String displayName;
   private final String category;
   /**
    * Null for the root and for copies made by the copy constructor.
    */
   private TestNode parent;
   /**
    * When this is null, getExecutor asks the parent, so setting it on the root serves the whole
    * tree.
    */
   private TestExecutor executor;

   /**
    * Kept in arrival order; getFailure, describe and captureOutput read it in that order.
    */
   protected final List<TestMessage> results = new ArrayList<>();
   protected final BoolValue started = new BoolValue(false);
   protected final BoolValue passed = new BoolValue(false);
   protected final BoolValue finished = new BoolValue(false);
   protected final Seconds elapsed = new Seconds();

   /** Seconds, as a test's elapsed time. */
   protected static final class Seconds
   {
      private double value;

      public double getDoubleValue()
      {
         return value;
      }

      public void setDoubleValue(final double value)
      {
         this.value = value;
      }
   }

   protected ClientDelegate(final String name, final String className, final String displayName, final String category)
   {
      this.name = name;
      this.className = className;
      this.displayName = displayName;
      this.category = category;
   }

   /** A copy without parent or executor. */
   protected ClientDelegate(final ClientDelegate source)
   {
      this(source.name, source.className, source.displayName, source.category);
      // The new list holds the same result objects. The started, passed and finished flags are not
      // carried over and start false.
      results.addAll(source.results);
      elapsed.setDoubleValue(source.elapsed.getDoubleValue());
   }

   protected ClientDelegate(final DataInputReader input, final ClientState state, final int schemaVersion) throws IOException
   {
      // The read order must match writeTo: four strings, the elapsed double, the result count,
      // then that many results. A count of zero or less reads no results.
      this(input.readString(), input.readString(), input.readString(), input.readString());
      elapsed.setDoubleValue(input.readDouble());
      final int count = input.readInt();
      for (int i = 0; i < count; i++)
         results.add(TestMessage.read(input, state, schemaVersion));
   }

   public void writeTo(final DataOutputWriter output, final ClientState state) throws IOException
   {
      output.writeString(name);
      output.writeString(className);
      output.writeString(displayName);
      output.writeString(category);
      output.writeDouble(elapsed.getDoubleValue());
      output.writeInt(results.size());
      for (final TestMessage result : results)
         result.writeTo(output);
   }

   public String getName()
   {
      return name;
   }

   public String getClassName()
   {
      return className;
   }

   public String getCategory()
   {
      return category;
   }

   /** The name shown in reports: the display name, or the name when there is none. */
   public String getTestName()
   {
      // Example: a display name of "" or null with the name "testFoo" gives "testFoo".
      return displayName == null || displayName.isEmpty() ? name : displayName;
   }

   /** The names from below the root to this node joined by "/"; the root's path is "". */
   public String getPath()
   {
      // This is recursive and the root adds nothing. A root child named "Issues" has the path
      // "Issues", and its child "Issue1234Test" has the path "Issues/Issue1234Test".
      if (parent == null)
         return "";
      final String parentPath = parent.getPath();
      return parentPath.isEmpty() ? name : parentPath + "/" + name;
   }

   /** The node holding this one, or null for the root. */
   public TestNode getSuite()
   {
      return parent;
   }

   void setParent(final TestNode parent)
   {
      this.parent = parent;
   }

   public TestExecutor getExecutor()
   {
      // Walks up the parents until a node has an executor set, and returns null when none has one.
      if (executor != null)
         return executor;
      return parent != null ? parent.getExecutor() : null;
   }

   void setExecutor(final TestExecutor executor)
   {
      this.executor = executor;
   }

   /** True on the executor's thread, or anywhere for a tree no executor runs. */
   protected boolean isOwnerThread()
   {
      final TestExecutor owner = getExecutor();
      return owner == null || owner.getClientConfig().isEventDispatchThread();
   }

   public abstract boolean isContainer();

   public boolean isLeaf()
   {
      return !isContainer();
   }

   /** Whether the run leaves this test out (by category or shard). */
   public boolean isSkipped()
   {
      final TestExecutor owner = getExecutor();
      // A node outside any executor is never skipped.
      return owner != null && !owner.isTarget(this);
   }

   /** The client that runs this node's tests: the first connected one whose tree holds it. */
   protected TestClient getClient()
   {
      final TestExecutor owner = getExecutor();
      if (owner == null)
         return null;
      // Returns the first client, in the executor's order, whose hasNode accepts this node.
      // Returns null when none does or when there is no executor.
      for (final TestClient client : owner.clients) {
         if (client.hasNode(this))
            return client;
      }
      return null;
   }

   public void addResult(final TestMessage result)
   {
      results.add(result);
   }

   protected void addFailure(final FailureRecord failure)
   {
      // Failures are stored as ordinary results, so getFailure and describe see them.
      addResult(failure);
   }

   public ObjectValue<List<TestMessage>> resultsProperty()
   {
      // Each call returns a read-only view of the live list, so it shows results added later but
      // cannot be used to change them.
      return () -> Collections.unmodifiableList(results);
   }

   /** The first result that fails this node, or null. */
   public TestMessage getFailure()
   {
      // Scans in arrival order and returns the first error, passing over any warning before it.
      for (final TestMessage result : results) {
         if (result.isError())
            return result;
      }
      return null;
   }

   /** Whether a result counts at the given severity or above. */
   protected boolean reportAt(final Severity severity)
   {
      for (final TestMessage result : results) {
         // Uses Severity's own compareTo. It returns true at the first result at or above the
         // given severity, and false when there are no results.
         if (result.getReportedSeverity().compareTo(severity) >= 0)
            return true;
      }
      return false;
   }

   /** The run this tree's results come from. */
   public TestResultEntry getResult()
   {
      final TestExecutor owner = getExecutor();
      return owner != null ? owner.getHeader() : null;
   }

   /** The summary of this node's results, compared with the previous results when they were loaded. */
   public TestSummary getSummary()
   {
      // A new summary is built on each call, and it is compared only after previous results have
      // been loaded through load.
      final TestSummary summary = new TestSummary(this);
      final TestExecutor owner = getExecutor();
      if (owner != null && owner.getPreviousSummary() != null)
         summary.compareWith(owner.getPreviousSummary());
      return summary;
   }

   /** Loads a results file (see TestState) as the previous results that summaries are compared with. */
   public void load(final File file) throws IOException
   {
      // Needs an executor: with none, getExecutor() returns null and the next line throws
      // NullPointerException. The state is read with the same PROTOCOL_VERSION that ClientSettings
      // saves with.
      final TestState previous = TestState.loadFromFile(file, new ClientState(ClientSettings.PROTOCOL_VERSION));
      getExecutor().setPreviousSummary(new TestSummary(previous.getSerializer()));
   }

   /** Runs this node's tests, if they are not running yet, and tells the listener once they have all ended. */
   public void notifyWhenIdle(final AsyncTaskCompletedListener listener)
   {
      // Same precondition as load: the node must belong to an executor.
      getExecutor().runTests(this, listener);
   }

   /** The attempts (phases) of this node's tests, in ascending order. */
   public List<Integer> getPhases()
   {
      final TreeSet<Integer> phases = new TreeSet<>();
      // The TreeSet drops repeats and sorts, so tests with attempts 2, 1 and 2 give [1, 2].
      forEachTest(test -> phases.add(test.getAttempt()));
      return new ArrayList<>(phases);
   }

   /** The node at the given path, this one included, or null. */
   public ClientDelegate findNode(final String path)
   {
      // A lambda cannot assign a local variable, so a one-element array holds the match.
      // forEachDescendant cannot be stopped early, so the null check makes later matches be
      // ignored.
      final ClientDelegate[] found = new ClientDelegate[1];
      forEachDescendant(node -> {
         // The path is the full path from the root, not one relative to this node; "" matches only
         // the root.
         if (found[0] == null && ((ClientDelegate)node).getPath().equals(path))
            found[0] = (ClientDelegate)node;
      });
      return found[0];
   }

   public abstract void forEachTest(Consumer<JUnitTestCase> consumer);

   /** Visits this node, then every node below it, parents before children. */
   public abstract void forEachDescendant(Consumer<ClientDelegate> consumer);

   public abstract int countTests();

   public abstract int countPassed();

   public abstract int countFailed();

   public abstract int countErrors();

   public abstract int countPending();

   public abstract int countIncidents();

   public abstract int countCrashed();

   public abstract int countHung();

   /**
    * Hands this node's tests of the given attempt that the predicate selects to the executor, and
    * tells the callback once they have all ended.
    */
   protected abstract void dispatch(int retryCount, AsyncTaskCompletedListener callback, Predicate<ClientDelegate> isTarget);

   public abstract ClientDelegate copyDelegate();

   /** Writes this node as JUnit XML elements. */
   protected abstract void writeReport(Writer writer) throws IOException;

   /** Writes a whole JUnit XML document of this node; a single test is put in a suite of its own. */
   void writeJUnitReport(final Writer writer) throws IOException
   {
      writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<testsuites>\n");
      if (isContainer()) {
         writeReport(writer);
      }
      else {
         // A single test gets a suite named after its parent's path with dots, so a test under
         // "Issues/Sub" lands in suite "Issues.Sub". A test directly under the root, or with no
         // parent, gets the name "".
         writer.write("<testsuite name=\"" + escapeXml(getSuite() != null ? getSuite().getPath().replace("/", ".") : "")
            + "\" tests=\"1\" failures=\"" + countFailed() + "\" errors=\"" + countErrors() + "\" skipped=\""
            + countPending() + "\">\n");
         writeReport(writer);
         writer.write("</testsuite>\n");
      }
      writer.write("</testsuites>\n");
   }

   /** The results as text, one after another; with frames, each result's stack follows it. */
   protected String captureOutput(final boolean withFrames)
   {
      final StringBuilder sb = new StringBuilder();
      for (final TestMessage result : results) {
         if (withFrames) {
            // Uses the result's toString whole; without frames, only the message and location are
            // written.
            sb.append(result).append('\n');
         }
         else {
            sb.append(result.getMessage());
            if (!result.getLocation().isEmpty())
               sb.append(" at ").append(result.getLocation());
            sb.append('\n');
         }
      }
      return sb.toString();
   }

   /** The path as reports show it. */
   String decorateName(final String path)
   {
      // Returns the path unchanged. describe and formatFailure both pass the path through here, so
      // a subclass in the package can change how both show it.
      return path;
   }

   /** The decorated path, then each result that fails it, indented. */
   public String describe()
   {
      // Example: a node "Issues/Issue1234Test" with one error "x failed" at "A.java:3" gives that
      // path, a newline, four spaces and "x failed at A.java:3".
      return decorateName(getPath()) + describe(false);
   }

   /**
    * Each result that fails this node, on its own indented line; "" when there is none. With
    * warnings, the other results are listed too.
    */
   public String describe(final boolean withWarnings)
   {
      final StringBuilder sb = new StringBuilder();
      for (final TestMessage result : results) {
         if (withWarnings || result.isError()) {
            sb.append("\n    ").append(result.getMessage());
            if (!result.getLocation().isEmpty())
               sb.append(" at ").append(result.getLocation());
         }
      }
      return sb.toString();
   }

   /** The node's path followed by its description. */
   public String formatFailure(final String description)
   {
      // The description is appended with no separator, so it must start with its own, as
      // describe(false) output does with its newline.
      return "Node " + decorateName(getPath()) + " failed:" + description;
   }

   public static String escapeXml(final String text)
   {
      // Example: "a<b & 'c'" becomes "a&lt;b &amp; &apos;c&apos;". Tab, newline and carriage
      // return pass unchanged, and other characters below 0x20 become '?'.
      final StringBuilder sb = new StringBuilder(text.length());
      for (int i = 0; i < text.length(); i++) {
         final char c = text.charAt(i);
         switch (c) {
         case '<' -> sb.append("&lt;");
         case '>' -> sb.append("&gt;");
         case '&' -> sb.append("&amp;");
         case '"' -> sb.append("&quot;");
         case '\'' -> sb.append("&apos;");
         default -> {
            // XML 1.0 cannot hold other control characters at all.
            if (c < 0x20 && c != '\n' && c != '\r' && c != '\t')
               sb.append('?');
            else
               sb.append(c);
         }
         }
      }
      return sb.toString();
   }

   @Override
   public String toString()
   {
      // Returns the path, so the root prints as an empty string.
      return getPath();
   }
}
