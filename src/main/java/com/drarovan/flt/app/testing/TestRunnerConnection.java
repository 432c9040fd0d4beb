/*
 * Serves one connected test runner over a socket, on a daemon reader thread that the constructor
 * starts. serve checks the handshake, sends the header and test tree once, then loops on
 * readRequest until the stream ends or the runner asks to exit. On the way out it interrupts any
 * running test, closes the socket and removes itself from the service. writeNode records every
 * node under its path in mNodes and startTest looks tests up there, so run requests work only
 * after the tree is sent.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.base.io.DataInputReader;
import com.drarovan.base.io.DataOutputWriter;
import com.drarovan.base.testing.AnnotationBasedTest;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.base.testing.TestNode;
import com.drarovan.base.testing.TestRegistry;
import com.drarovan.flt.app.StudioApp;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FailureRecord;
import unnamed.FloatMainApp;
import unnamed.SocketSession;
import unnamed.TestMessage;

/**
 * One TestRunner connected to the program's test server (see TestRunnerService). After the
 * handshake (the "test-runner" service, the protocol version and the runner's build id) it sends
 * the program's version, working folder, build id and platform, the number of tests, its process
 * id, no child runners and no deobfuscation, the result protocol version and the test tree. Then it
 * serves the runner's requests: control bytes 1 (exit), 2 (stop) and 3 (kill), 9 (auto-correct),
 * 11 (a named value for a node: an --option), 13 (flush the output) and 14 (run the test at a path,
 * replying with its results, elapsed seconds and fatal error). The settings requests (5 to 8, 10,
 * 12, 15 and 16) are read and logged. Tests run one at a time on a thread of their own, never on the
 * event thread.
 */
final class TestRunnerConnection implements SocketSession {
   /**
    * Must equal the version the runner sends in the handshake, and it is echoed in the header; any
    * other value gets the connection refused.
    */
   static final int PROTOCOL_VERSION = 18;

   private final TestRunnerService mService;
   private final Socket mSocket;
   private final InputStream mInput;
   private final DataInputReader mReader;
   private final DataOutputWriter mWriter;
   private final Thread mReaderThread;
   /**
    * Maps a slash-joined path to its node. It is filled while the tree is written and read by
    * startTest; a later child with the same path replaces the earlier entry.
    */
   private final Map<String, TestNode> mNodes = new HashMap<>();
   private volatile Thread mTestThread;

   TestRunnerConnection(final TestRunnerService service, final Socket socket) throws IOException {
      mService = service;
      mSocket = socket;
      mInput = new BufferedInputStream(socket.getInputStream());
      mReader = DataInputReader.create(mInput);
      mWriter = DataOutputWriter.create(new BufferedOutputStream(socket.getOutputStream()));
      mReaderThread = new Thread(this::serve, "Test runner connection");
      // A daemon thread, so an open connection does not keep the JVM alive.
      mReaderThread.setDaemon(true);
      mReaderThread.start();
   }

   private void serve() {
      try {
         final DataInputStream handshake = new DataInputStream(mInput);
         final String service = handshake.readUTF();
         handshake.readUTF();
         final int version = mReader.readInt();
         final String runnerBuild = mReader.readString();
         // A refused connection returns without sending anything, and the finally block still
         // closes the socket and deregisters it.
         if (!service.equals("test-runner") || version != PROTOCOL_VERSION) {
            FloatMainApp.category.warn("Test server: refused a " + service + " connection of protocol " + version);
            return;
         }
         FloatMainApp.category.info("Test server: a runner of build '" + runnerBuild + "' connected");
         sendTree();
         while (readRequest()) {
         }
      } catch (final IOException e) {
         // The runner closed the connection.
      } finally {
         // Runs on every exit path, refusal included: the running test is interrupted first, then
         // the socket is closed, then the service forgets this connection.
         stopTest();
         close();
         mService.removeConnection(this);
      }
   }

   /** The header and the test tree, built anew for each runner. */
   private void sendTree() throws IOException {
      // The tree is written to memory first because the test count is known only after the walk,
      // and the header that carries it must precede the tree.
      final ByteArrayOutputStream tree = new ByteArrayOutputStream();
      final DataOutputWriter treeWriter = DataOutputWriter.create(tree);
      int testCount = 0;
      TestRegistry registry = null;
      try {
         registry = mService.createTestSuite();
      } catch (final RuntimeException | Error e) {
         // The root carries why there is no suite, and has no children.
         treeWriter.writeInt(1);
         failureOf(e).writeTo(treeWriter);
         treeWriter.writeInt(0);
      }
      if (registry != null) {
         testCount = writeNode(treeWriter, registry, "");
      }
      treeWriter.flush();
      final StudioApp app = StudioApp.instance();
      mWriter.writeString(app.getVersion());
      mWriter.writeString(System.getProperty("user.dir"));
      mWriter.writeString(app.getVersion() + " " + app.getBranch());
      mWriter.writeString(System.getProperty("os.name"));
      mWriter.writeInt(testCount);
      mWriter.writeLong(ProcessHandle.current().pid());
      mWriter.writeBoolean(false);
      mWriter.writeInt(0);
      mWriter.writeBoolean(false);
      mWriter.writeInt(PROTOCOL_VERSION);
      for (final byte b : tree.toByteArray()) {
         mWriter.write(b);
      }
      mWriter.flush();
   }

   /**
    * Writes a suite's body: its results (an error listing it), then each child as its name, suite
    * flag, class, display name and category, followed by the child's body, or for a test its
    * timeout in seconds, expect-failure flag, phase, retryable flag and whether it runs by default.
    * Returns the number of tests.
    */
   private int writeNode(final DataOutputWriter out, final TestNode node, final String path) throws IOException {
      // Starts empty, so a node whose listing throws is written with its error and zero children.
      List<TestNode> children = List.of();
      Throwable listingError = null;
      try {
         children = node.getChildren();
      } catch (final Exception | Error e) {
         listingError = e;
      }
      out.writeInt(listingError == null ? 0 : 1);
      if (listingError != null) {
         failureOf(listingError).writeTo(out);
      }
      out.writeInt(children.size());
      int testCount = 0;
      for (final TestNode child : children) {
         // Paths join test names with slashes below the root: a suite A holding a test b gives the
         // paths A and A/b.
         final String childPath = path.isEmpty() ? child.getTestName() : path + "/" + child.getTestName();
         mNodes.put(childPath, child);
         final boolean isTest = child instanceof AnnotationBasedTest.MethodNode;
         // For a test method, the class written is that of its parent node; for a suite, it is the
         // suite's own class.
         final TestNode test = isTest ? child.getParent() : child;
         out.writeString(child.getTestName());
         out.writeBoolean(!isTest);
         out.writeString(test.getClass().getName());
         out.writeString(child.getTestName());
         out.writeString(categoryOf(child));
         if (isTest) {
            final TestMethod settings = ((AnnotationBasedTest.MethodNode) child).getSettings();
            // The timeout is held in milliseconds and sent in seconds, so 30000 becomes 30.0.
            out.writeDouble(settings.timeout() / 1000.0);
            out.writeBoolean(false);
            out.writeInt(settings.priority());
            out.writeBoolean(true);
            out.writeBoolean(settings.enabledByDefault());
            testCount++;
         } else {
            // Suites recurse and add their tests to the count, so the root's total counts only
            // method nodes.
            testCount += writeNode(out, child, childPath);
         }
      }
      return testCount;
   }

   /** The category of the nearest test class at or above the node, or "". */
   private static String categoryOf(final TestNode node) {
      // Walks up from the node itself and stops at the first AnnotationBasedTest whose category is
      // not null; nodes of other kinds are passed over.
      for (TestNode n = node; n != null; n = n.getParent()) {
         if (n instanceof AnnotationBasedTest test && test.getCategory() != null) {
            return test.getCategory();
         }
      }
      return "";
   }

   /** What a test threw: an error result of the test. */
   private static TestMessage failureOf(final Throwable thrown) {
      // An AssertionError with a message reports just that message. Anything else, or an assertion
      // without a message, reports toString, which also names the throwable's class.
      final String message = thrown instanceof AssertionError && thrown.getMessage() != null ? thrown.getMessage()
         : thrown.toString();
      return new FailureRecord(message, true, false, thrown.getStackTrace());
   }

   /** Reads and serves one request; false once the connection is to end. */
   private boolean readRequest() throws IOException {
      // The opcode is one raw byte. -1 means the stream has ended; it ends the loop like request 1
      // but without quitting the program.
      final int opcode = mInput.read();
      switch (opcode) {
         case -1, 1 -> {
            if (opcode == 1) {
               FloatMainApp.category.info("Test server: the runner asked the program to exit");
               StudioApp.instance().quit();
            }
            return false;
         }
         case 2 -> {
            FloatMainApp.category.info("Test server: the runner asked the program to stop");
            stopTest();
            System.exit(1);
         }
         case 3 -> {
            FloatMainApp.category.info("Test server: the runner killed the program");
            // halt skips shutdown hooks, unlike the System.exit of request 2, which interrupts the
            // test first.
            Runtime.getRuntime().halt(1);
         }
         case 9 -> mService.setAutoCorrect(mReader.readBoolean());
         case 11 -> {
            final String path = mReader.readString();
            final String name = mReader.readString();
            // The strings are read in the order path, name, value; the path is only logged, and
            // putOption receives just the name and the value.
            mService.putOption(name, mReader.readString());
            FloatMainApp.category.info("Test server: option " + name + " set on '" + path + "'");
         }
         case 13 -> {
            System.out.flush();
            System.err.flush();
         }
         // Starts the test and returns at once, so the reader can still serve requests such as
         // stop while the test runs.
         case 14 -> startTest(mReader.readString());
         // These requests are consumed so the stream stays in step, but they change nothing: each
         // payload is read and only logged.
         case 5, 7 -> FloatMainApp.category.info("Test server: setting " + mReader.readString() + " = " + mReader.readBoolean());
         case 15, 16 -> FloatMainApp.category.info("Test server: setting " + mReader.readString() + " = " + mReader.readInt());
         case 6, 8, 10, 12 -> FloatMainApp.category.info("Test server: flag " + opcode + " = " + mReader.readBoolean());
         // The exception leaves serve through its IOException handler, which closes the
         // connection.
         default -> throw new IOException("Unknown test runner request " + opcode);
      }
      return true;
   }

   /** Runs the test at the path on a thread of its own; its reply is sent once it has ended. */
   private void startTest(final String path) {
      // Looked up on the reader thread; a missing path or a non-method node is reported in the
      // reply's fatal error instead of failing here.
      final TestNode node = mNodes.get(path);
      final Thread thread = new Thread(() -> {
         final long start = System.nanoTime();
         String fatalError = null;
         TestMessage failure = null;
         if (node == null) {
            fatalError = "There is no test called " + path;
         } else if (!(node instanceof AnnotationBasedTest.MethodNode test)) {
            fatalError = path + " is not a test";
         } else {
            try {
               if (test.getParent() instanceof DrarovanStudioTest studioTest) {
                  mService.getHost().setCurrentTest(studioTest);
               }
               test.run();
            } catch (final Throwable e) {
               failure = failureOf(e);
            }
         }
         final double elapsed = (System.nanoTime() - start) / 1e9;
         try {
            // Each reply is a failure flag, the failure if there is one, the elapsed seconds, and
            // the fatal error (null when the test ran), in that order. Locking mWriter keeps one
            // reply's fields together.
            synchronized (mWriter) {
               mWriter.writeInt(failure == null ? 0 : 1);
               if (failure != null) {
                  failure.writeTo(mWriter);
               }
               mWriter.writeDouble(elapsed);
               mWriter.writeString(fatalError);
               mWriter.flush();
            }
         } catch (final IOException e) {
            // The runner is gone.
         }
      }, "Test " + path);
      // Replaces the previous reference, so stopTest only ever interrupts the most recently
      // started test.
      mTestThread = thread;
      thread.setDaemon(true);
      thread.start();
   }

   /** Interrupts the running test, if there is one. */
   private void stopTest() {
      final Thread thread = mTestThread;
      // Interruption only asks the test to stop; the test ends only if its code responds to the
      // interrupt.
      if (thread != null && thread.isAlive()) {
         thread.interrupt();
      }
   }

   @Override
   public void close() {
      try {
         // Closing the socket also makes a read blocked on the reader thread throw an IOException,
         // which ends serve.
         mSocket.close();
      } catch (final IOException ignored) {
         // Closed anyway.
      }
   }

   @Override
   public void join() {
      try {
         mReaderThread.join();
      } catch (final InterruptedException e) {
         Thread.currentThread().interrupt();
      }
   }
}
