/*
 * Models a container in the live test tree: it owns an ordered list of children, each either
 * another container or a single test, and sums their counts recursively. Trees travel in a binary
 * form that writeTo produces and the stream constructor reads back, and read loads a tree into
 * this existing node so that its identity is kept. dispatch passes a run on to every child and
 * gathers their ends through one shared counter. writeReport writes one JUnit XML suite for each
 * container that has direct tests or has failed, in depth-first order.
 */
package com.drarovan.base.test.client;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import com.drarovan.base.async.AsyncTaskCompletedListener;
import com.drarovan.base.io.DataInputReader;
import com.drarovan.base.io.DataOutputWriter;

import unnamed.ClientState;
import unnamed.NodeView;
import unnamed.Severity;
import unnamed.TestMessage;

/**
 * A node of the live test tree that holds other nodes and tests. Its own results are those the
 * server reported for the node as a whole (for example a failed set-up); one that fails makes the
 * node fail. Its stored form adds, after the common fields, the number of children and each child
 * as a container flag followed by the child's own form.
 */
public class TestNode extends ClientDelegate
{
   /**
    * The order is kept: it fixes the stream layout, the report order and the order in which tests
    * are dealt to shards.
    */
   private final List<ClientDelegate> children = new ArrayList<>();

   private NodeView peer;

   /** The node's row in the tree widget that shows the tests, made when first asked for. */
   public NodeView getPeer()
   {
      if (peer == null)
         peer = new NodeView(getName());
      return peer;
   }

   public TestNode(final String name, final String className, final String displayName, final String category)
   {
      super(name, className, displayName, category);
   }

   /** The unnamed root node. */
   TestNode()
   {
      this("", "", "", "");
   }

   TestNode(final TestNode source)
   {
      super(source);
      // Children are copied through copyDelegate and re-parented to this copy by addChild.
      for (final ClientDelegate child : source.children)
         addChild(child.copyDelegate());
   }

   TestNode(final DataInputReader input, final ClientState state, final int schemaVersion) throws IOException
   {
      super(input, state, schemaVersion);
      // Children follow the common fields, in the same order writeTo uses.
      readChildren(input, state, schemaVersion);
   }

   final void readChildren(final DataInputReader input, final ClientState state, final int schemaVersion) throws IOException
   {
      final int count = input.readInt();
      // A negative count is rejected; zero gives a node with no children.
      if (count < 0)
         throw new IOException("Invalid child count " + count);
      for (int i = 0; i < count; i++) {
         final boolean container = input.readBoolean();
         // The flag picks the node type, and each child reads its own fields and, for a container,
         // its children recursively.
         addChild(container ? new TestNode(input, state, schemaVersion) : new JUnitTestCase(input, state, schemaVersion));
      }
   }

   @Override
   public void writeTo(final DataOutputWriter output, final ClientState state) throws IOException
   {
      super.writeTo(output, state);
      output.writeInt(children.size());
      for (final ClientDelegate child : children) {
         // The flag comes before each child, so readChildren knows which constructor to use.
         output.writeBoolean(child.isContainer());
         child.writeTo(output, state);
      }
   }

   /**
    * Takes over the results and children of a node of the tree a test server sent.
    *
    * @param replace whether the children this node has so far are dropped first
    */
   void attach(final TestSuiteNode suite, final boolean replace)
   {
      // Without replace, the results and children are appended to those already present.
      if (replace) {
         children.clear();
         results.clear();
      }
      for (final Object result : suite.getResults())
         addResult((TestMessage)result);
      for (final TestDescriptor child : suite.getChildren())
         addChild(child.createResult());
   }

   /** Takes a copy of the given tree's results and nodes. */
   void init(final ClientDelegate root)
   {
      // getChildren returns the live list, so this clears the node's own children.
      getChildren().clear();
      results.clear();
      // The result entries are added to this node's list as they are, while the children are
      // copied.
      results.addAll(root.results);
      if (root instanceof TestNode node) {
         for (final ClientDelegate child : node.getChildren())
            addChild(child.copyDelegate());
      }
   }

   /** Reads a tree that {@link #write} wrote. */
   void read(final DataInputReader in, final ClientState state, final int protocolVersion) throws IOException
   {
      // Reads into a temporary node and copies it in, so this node keeps its identity, its parent
      // and its peer.
      final TestNode root = new TestNode(in, state, protocolVersion);
      init(root);
   }

   void write(final DataOutputWriter out, final ClientState state) throws IOException
   {
      writeTo(out, state);
   }

   void addChild(final ClientDelegate child)
   {
      // The parent is set on every add, including copied and read children.
      child.setParent(this);
      children.add(child);
   }

   List<ClientDelegate> getChildren()
   {
      // The live list, not a copy; callers that change it change the tree.
      return children;
   }

   @Override
   public boolean isContainer()
   {
      return true;
   }

   /** Whether the node's own results fail it. */
   public boolean isFailed()
   {
      return reportAt(Severity.ERROR);
   }

   @Override
   public ClientDelegate copyDelegate()
   {
      return new TestNode(this);
   }

   @Override
   public void forEachTest(final Consumer<JUnitTestCase> consumer)
   {
      for (final ClientDelegate child : children)
         child.forEachTest(consumer);
   }

   @Override
   public void forEachDescendant(final Consumer<ClientDelegate> consumer)
   {
      consumer.accept(this);
      for (final ClientDelegate child : children)
         child.forEachDescendant(consumer);
   }

   @Override
   public int countTests()
   {
      int count = 0;
      for (final ClientDelegate child : children)
         count += child.countTests();
      return count;
   }

   @Override
   public int countPassed()
   {
      int count = 0;
      for (final ClientDelegate child : children)
         count += child.countPassed();
      return count;
   }

   @Override
   public int countFailed()
   {
      int count = 0;
      for (final ClientDelegate child : children)
         count += child.countFailed();
      return count;
   }

   /** Failing nodes, this one included. */
   @Override
   public int countErrors()
   {
      int count = isFailed() ? 1 : 0;
      for (final ClientDelegate child : children)
         count += child.countErrors();
      return count;
   }

   @Override
   public int countPending()
   {
      int count = 0;
      for (final ClientDelegate child : children)
         count += child.countPending();
      return count;
   }

   @Override
   public int countIncidents()
   {
      int count = 0;
      for (final ClientDelegate child : children)
         count += child.countIncidents();
      return count;
   }

   @Override
   public int countCrashed()
   {
      int count = 0;
      for (final ClientDelegate child : children)
         count += child.countCrashed();
      return count;
   }

   @Override
   public int countHung()
   {
      int count = 0;
      for (final ClientDelegate child : children)
         count += child.countHung();
      return count;
   }

   /** Dispatches every child; the callback is told once all of them have ended. */
   @Override
   protected void dispatch(final int retryCount, final AsyncTaskCompletedListener callback,
                           final Predicate<ClientDelegate> isTarget)
   {
      // With no children there would be nothing to report to a counter, so the callback is told at
      // once.
      if (children.isEmpty()) {
         if (callback != null)
            callback.taskCompleted();
         return;
      }
      // Sized to the number of children and shared by all of them as their callback.
      final CompletionCounter counter = new CompletionCounter(getExecutor(), children.size(), callback);
      // Iterates a copy, so a child that changes this list while it is dispatched does not disturb
      // the loop.
      for (final ClientDelegate child : new ArrayList<>(children))
         child.dispatch(retryCount, counter, isTarget);
   }

   /**
    * Writes one test suite for the tests directly in this node, named by its dotted path, then
    * the suites of the nodes below it. A failing node adds a test case with an error that gives
    * its description.
    */
   @Override
   protected void writeReport(final Writer writer) throws IOException
   {
      final List<ClientDelegate> tests = new ArrayList<>();
      for (final ClientDelegate child : children) {
         if (!child.isContainer())
            tests.add(child);
      }
      // A node that has only container children and has not failed writes no suite of its own; the
      // suites below it still follow.
      if (!tests.isEmpty() || isFailed()) {
         int failures = 0;
         int pending = 0;
         for (final ClientDelegate test : tests) {
            failures += test.countFailed();
            pending += test.countPending();
         }
         // Path separators become dots, so a node at a/b/c is the suite a.b.c.
         final String suiteName = escapeXml(getPath().replace("/", "."));
         // A failed node adds one test case to the count: three direct tests and a failed node
         // give tests 4 and errors 1.
         writer.write("<testsuite name=\"" + suiteName + "\" tests=\"" + (tests.size() + (isFailed() ? 1 : 0))
            + "\" failures=\"" + failures + "\" errors=\"" + (isFailed() ? 1 : 0) + "\" skipped=\"" + pending + "\">\n");
         if (isFailed()) {
            writer.write("   <testcase name=\"(node)\" classname=\"" + suiteName + "\">\n");
            // Surrounding whitespace is stripped from the description, and double quotes become
            // apostrophes before escaping.
            writer.write("      <error message=\"" + escapeXml(describe(false).strip().replace("\"", "'")) + "\"/>\n");
            writer.write("   </testcase>\n");
         }
         for (final ClientDelegate test : tests)
            test.writeReport(writer);
         writer.write("</testsuite>\n");
      }
      // Nested suites follow after this one is closed, so the report is a flat series of suites in
      // depth-first order.
      for (final ClientDelegate child : children) {
         if (child.isContainer())
            child.writeReport(writer);
      }
   }
}
