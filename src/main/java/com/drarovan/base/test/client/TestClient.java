/*
 * Connects to a test runner server over a socket, runs a fixed-order handshake that reads the
 * runner's details, its child runners and its test tree, and then drives tests by sending requests
 * that each start with a number. Send methods queue requests onto a single sender thread. That
 * thread writes each request under the requestWriter lock and, for a test start, reads the reply
 * before the next request goes out. Results, crashes and timeouts are handed back to the dispatch
 * thread through post, where currentTest decides whether they still apply. The first send failure,
 * an exit request or shutdown sets senderFailed, tells the executor once and stops the sender.
 */
package com.drarovan.base.test.client;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import com.drarovan.base.async.AsyncTaskCompletedListener;
import com.drarovan.base.io.DataInputReader;
import com.drarovan.base.io.DataOutputWriter;

import unnamed.ChildRunner;
import com.drarovan.base.test.client.TestRunnerEventQueue;
import unnamed.ClientState;
import unnamed.CrashMarker;
import unnamed.Diagnostics;
import unnamed.Environment;
import unnamed.Incident;
import unnamed.LostResponse;
import unnamed.NamedEventQueue;
import unnamed.SocketHandshake;
import unnamed.TestMessage;
import unnamed.Violation;

// Client side of a socket connection to a test runner server.
//
public class TestClient {

    // Used to implement timeouts.
    private static final Timer scheduler = new Timer();

    // How to communicate with the application thread.
    private final TestRunnerEventQueue dispatcher;

    /**
     * Number of tests the server reported during the handshake; it is read once and never changed.
     */
    private final int testCount;

    // Information about the test server.
    private final String name;

    /**
     * Token passed to SocketHandshake.perform when the connection is opened.
     */
    private final String token;
    private final String runnerVersion;
    private final String buildId;
    private final String platformName;
    private final String workingDir;
    /**
     * Process id the server reported; terminateIfStale compares it with this JVM's own pid so the
     * client never kills its own process.
     */
    private final long processId;
    /**
     * Value sent by the server; terminateIfStale kills the server process only when this is true.
     */
    private final boolean terminateOnLoss;

    // The connection to the test server.
    private final Socket socket;
    /**
     * Shared by the sender thread and flushOutput, which both synchronize on it so their bytes
     * never interleave.
     */
    final DataOutputWriter requestWriter;
    /**
     * Read during construction and afterwards only on the sender thread, in
     * StartTestRequest.onSent.
     */
    final DataInputReader responseReader;
    /**
     * Holds the constructor's terminable argument, which connect sets only for a null host name;
     * isTerminable and the file setup in the constructor depend on it.
     */
    private final boolean assertionsEnabled;

    // The currently running test.
    private JUnitTestCase currentTest;

    // The timer used to implement test timeouts.
    TimerTask timeoutTask;

    // State read from the server, used when reading results.
    private final ClientState testClientState;

    // Child runners reported by the server.
    private final List childRunners = new ArrayList(3);

    // The root node of the test tree.
    private TestSuiteNode rootNode;

    // The paths of the nodes.
    private final Set nodeNames = new HashSet();

    // The assertion policy
    private AssertionPolicy assertionPolicy = AssertionPolicy.treatCriticalAsError;

    // The executor
    private TestExecutor testExecutor;

    // Set once sending to the test server has failed or the connection was closed.
    private boolean senderFailed;

    // Sends requests to the test server in order on its own thread.
    private final NamedEventQueue requestSender = new NamedEventQueue("Test client request sender");

    /**
     * Opens the socket with a ten-second connect timeout; a null hostname is the only case that
     * makes the client terminable. If the connect fails, the socket is closed before the exception
     * is rethrown.
     */
    public static TestClient connect(TestRunnerEventQueue config, String hostname, int port, String name, String token, String buildId) throws IOException {
        Socket socket = new Socket();
        boolean terminable;
        try {
            socket.connect(new InetSocketAddress(InetAddress.getByName(hostname), port), 10 * 1000);
            // Disables Nagle's algorithm so the small request messages go out without delay.
            socket.setTcpNoDelay(true);

            // A null host name means the loopback address.
            terminable = (hostname == null);
        } catch (IOException e) {
            closeQuietly(socket);
            throw e;
        }
        return create(config, socket, terminable, name, token, buildId);
    }

    /**
     * Closes the socket if the handshake in the constructor throws, so a failed client does not
     * leave it open.
     */
    public static TestClient create(TestRunnerEventQueue config, Socket socket, boolean terminable, String name, String token, String buildId) throws IOException {
        try {
            return new TestClient(config, socket, terminable, name, token, buildId);
        } catch (IOException e) {
            closeQuietly(socket);
            throw e;
        }
    }

    /**
     * Ignores close errors so the exception that caused the close is the one rethrown.
     */
    static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Passes a null host, so the connection goes to the loopback address and the client is
     * terminable.
     */
    public static TestClient connectLocal(TestRunnerEventQueue config, int port, String name, String token, String buildId) throws IOException {
        return connect(config, null, port, name, token, buildId);
    }

    /**
     * Each handshake value is read straight off the stream, so the reads must match the server's
     * order exactly; one mismatch shifts every later field.
     */
    protected TestClient(TestRunnerEventQueue dispatcher, Socket clientSocket, boolean terminable, String name, String token, String buildId) throws IOException {
        this.token = token;

        // Limit how long the handshake may block.
        clientSocket.setSoTimeout(60000);

        // Identify the connection as a test runner.
        SocketHandshake.perform(clientSocket, "test-runner", token);

        // Initialize the client variables.
        this.dispatcher = dispatcher;
        // Clients connected through the loopback address count as terminable.
        this.assertionsEnabled = terminable;
        this.socket = clientSocket;
        this.name = name;
        responseReader = DataInputReader.create(new BufferedInputStream(clientSocket.getInputStream()));
        requestWriter = DataOutputWriter.create(new BufferedOutputStream(clientSocket.getOutputStream()));

        // Send the handshake header and the build id.
        requestWriter.writeInt(18);
        requestWriter.writeString(buildId);
        // The flush is needed before reading, or the buffered build id would stay unsent and both
        // sides would wait.
        requestWriter.flush();

        // Read back basic information about the test runner.
        runnerVersion = responseReader.readString();
        workingDir = responseReader.readString();
        // The field keeps the build id the server sends back, not the argument written above;
        // getBuildId returns this value.
        this.buildId = responseReader.readString();
        platformName = responseReader.readString();

        // Read the test count.
        testCount = responseReader.readInt();

        // Read the server's process id and whether it should be terminated once lost.
        processId = responseReader.readLong();
        terminateOnLoss = responseReader.readBoolean();

        // Use a longer timeout for the rest of the handshake.
        clientSocket.setSoTimeout(60 * 60 * 1000);

        // Read the test server's child runners (if any) from the socket.
        int childCount = responseReader.readInt();
        // The child count is not checked; a negative count simply reads no runners.
        for (int i = 0; i < childCount; i++) {
            ChildRunner childRunner = ChildRunner.read(responseReader);
            childRunners.add(childRunner);
        }

        // Set up the deobfuscator.
        boolean hasDeobfuscator = responseReader.readBoolean();
        // When the flag is set, both paths are read even for a client that isn't terminable, so
        // the fields after them stay aligned; the files are only checked and used by terminable
        // clients.
        if (hasDeobfuscator) {
            File mappingsFile = new File(responseReader.readString());
            File fileWithErrMsgs = new File(responseReader.readString());
            if (assertionsEnabled) {
                assert Diagnostics.check(mappingsFile != null && mappingsFile.isFile());
                assert Diagnostics.check(fileWithErrMsgs != null && fileWithErrMsgs.isFile());

                ClientDeobfuscator.setup(mappingsFile, fileWithErrMsgs);
            }
        }

        // ClientState reads its own part of the stream and must exist before the tree is read,
        // because readResult passes it to TestMessage.read.
        testClientState = new ClientState(responseReader);

        // Read the test tree and index the paths of its nodes.
        rootNode = readTree("", "", "", "");
        // Indexing starts from the empty root path, so hasName("") is true for the root.
        collectNames(rootNode, "");

        // Remove the temporary timeout on the client socket now that the handshake is complete.
        clientSocket.setSoTimeout(0);

        // And start the request thread.
        requestSender.start();
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return runnerVersion;
    }

    public String getWorkingDir() {
        return workingDir;
    }

    public String getBuildId() {
        return buildId;
    }

    public String getPlatform() {
        return platformName;
    }

    public int getTestCount() {
        return testCount;
    }

    /**
     * Kills the server process 15 seconds after it was lost, but only for a terminable client
     * whose server asked for it and whose process id is not this JVM's. The delay runs on
     * CompletableFuture's default executor, and if by then the process is gone or unknown, nothing
     * happens.
     */
    void terminateIfStale() {
        if (!isTerminable() || !terminateOnLoss || processId == ProcessHandle.current().pid()) {
            return;
        }

        CompletableFuture.delayedExecutor(15, TimeUnit.SECONDS).execute(() ->
                ProcessHandle.of(processId).ifPresent(proc -> {
                    if (!proc.isAlive()) {
                        return;
                    }
                    Diagnostics.log.warning(name + " is still running 15 secs after the runner lost it, so it is being terminated");
                    TestClient.destroyTree(proc);
                })
        );
    }

    static void destroyTree(ProcessHandle root) {
        // Descendants are destroyed first, while they can still be found through the root process.
        root.descendants().forEach((p) -> p.destroyForcibly());
        root.destroyForcibly();
    }

    @Override
    public String toString() {
        return name;
    }

    public void shutdown() {
        post(new ShutdownTask(this));
    }

    /**
     * The index is cleared before it is rebuilt so paths of removed nodes stop matching, then the
     * executor is told; testExecutor must already be set.
     */
    private void setRootNode(TestSuiteNode rootNode) {
        this.rootNode = rootNode;
        nodeNames.clear();
        collectNames(this.rootNode, "");
        testExecutor.onTreeChanged(this);
    }

    /**
     * Records the slash-joined path of each node, depth first: for a root with child A that has
     * child b, the paths are "", "A" and "A/b". Duplicate paths collapse into one set entry.
     */
    private void collectNames(TestDescriptor node, String name) {
        nodeNames.add(name);

        if (node instanceof TestSuiteNode n) {
            for (TestDescriptor child : (List<TestDescriptor>) n.getChildren()) {
                String childName = child.getName();
                String childPath;
                if (name.isEmpty()) {
                    childPath = childName;
                } else {
                    childPath = name + "/" + childName;
                }

                collectNames(child, childPath);
            }
        }
    }

    /**
     * True only for clients that connected with a null host name.
     */
    public boolean isTerminable() {
        return assertionsEnabled;
    }

    public TestRunnerEventQueue getFileSystem() {
        return dispatcher;
    }

    public void setAssertionPolicy(AssertionPolicy assertionPolicy) {
        assert Diagnostics.check(assertionPolicy != null);
        this.assertionPolicy = assertionPolicy;
    }

    public ClientState getTestCounter() {
        return testClientState;
    }

    public List getChildren() {
        return childRunners;
    }

    public TestSuiteNode getRootNode() {
        return rootNode;
    }

    public boolean hasNode(ClientDelegate node) {
        return hasName(node.getPath());
    }

    /**
     * Matches only whole paths recorded by collectNames, not prefixes.
     */
    public boolean hasName(String fqn) {
        return nodeNames.contains(fqn);
    }

    /**
     * Reads one suite: its flag results, then a child count and, for each child, its class name,
     * suite flag, short name, name and raw name, recursing for suites. The root is read with four
     * empty names. A negative child count aborts with IOException, while a negative flag count
     * just reads no flags.
     */
    final TestSuiteNode readTree(String className, String shortName, String name, String rawName) throws IOException {
        TestSuiteNode nod = new TestSuiteNode(className, shortName, name, rawName);

        // Add any flags.
        int flagCount = responseReader.readInt();
        for (int i = 0; i < flagCount; i++) {
            TestMessage flag = readResult();
            nod.addResult(flag);
        }

        // Add the child nodes.
        int childCount = responseReader.readInt();
        if (childCount < 0) {
            throw new IOException("Got invalid node child count " + childCount);
        }

        for (int i = 0; i < childCount; i++) {
            String childClass = responseReader.readString();
            boolean isSuite = responseReader.readBoolean();
            String childShortName = responseReader.readString();
            String childName = responseReader.readString();
            String childRawName = responseReader.readString();

            TestDescriptor child;
            if (isSuite) {
                child = readTree(childClass, childShortName, childName, childRawName);
            } else {
                child = readTestCase(childClass, childShortName, childName, childRawName);
            }

            nod.addChild(child);
        }

        return nod;
    }

    /**
     * The five fields are read in wire order: duration, flaky flag, oracle count, quarantined
     * flag and whether the test runs in a run that does not name it.
     */
    private TestCaseDescriptor readTestCase(String className, String shortName, String name, String rawName) throws IOException {
        double duration = responseReader.readDouble();
        boolean isFlaky = responseReader.readBoolean();
        int oracleCount = responseReader.readInt();
        boolean quarantined = responseReader.readBoolean();
        boolean enabledByDefault = responseReader.readBoolean();

        return new TestCaseDescriptor(className, shortName, name, rawName, duration, isFlaky, oracleCount, quarantined,
            enabledByDefault);
    }

    /**
     * Becomes true on a send failure, an exit request or shutdown, not only when exiting.
     */
    public boolean isExiting() {
        return senderFailed;
    }

    // Send a request to the real test server.
    public void sendStringFlag(String name, boolean val) {
        assert Diagnostics.check(isOnDispatchThread());
        sendRequest(() -> writeStringFlag(name, val));
    }

    private void writeStringFlag(String name, boolean val) throws IOException {
        assert Diagnostics.check(isOnSendThread());
        // The opcode comes first and the fields follow in this order; write methods do not flush,
        // because sendRequest flushes after send returns.
        requestWriter.write(5);
        requestWriter.writeString(name);
        requestWriter.writeBoolean(val);
    }


    public void sendStringInt(String name, int val) {
        assert Diagnostics.check(isOnDispatchThread());
        sendRequest(() -> writeStringInt(name, val));
    }

    private void writeStringInt(String name, int val) throws IOException {
        assert Diagnostics.check(isOnSendThread());
        requestWriter.write(15);
        requestWriter.writeString(name);
        requestWriter.writeInt(val);
    }

    public void sendNamedInt(String name, int val) {
        assert Diagnostics.check(isOnDispatchThread());
        sendRequest(() -> writeNamedInt(name, val));
    }

    private void writeNamedInt(String name, int val) throws IOException {
        assert Diagnostics.check(isOnSendThread());
        requestWriter.write(16);
        requestWriter.writeString(name);
        requestWriter.writeInt(val);
    }

    /**
     * Only one test may run at a time, so the asserts require that no test and no timer is active.
     */
    public void startTest(JUnitTestCase test, AsyncTaskCompletedListener listener) {
        assert Diagnostics.check(isOnDispatchThread());
        assert Diagnostics.check(test != null);
        assert Diagnostics.check(timeoutTask == null);
        assert Diagnostics.check(currentTest == null);

        String fqt = test.getPath();

        // The test's duration doubles as its timeout in seconds: for 2.5 the timer fires after
        // 2500 ms. A zero or negative duration, or disabled timeouts, means no timer.
        double timeout = test.getDuration();
        if (timeout > 0 && !Environment.timeoutsDisabled()) {
            timeoutTask = new Node(this, test, listener, timeout);
            scheduler.schedule(timeoutTask, (int) (timeout * 1000));
        }

        // currentTest is set before the request is queued, so the reply StartTestRequest posts
        // back finds this test current.
        currentTest = test;
        sendRequest(new StartTestRequest(this, fqt, test, listener));
    }

    /**
     * Runs on the dispatch thread after a reply; the test and its timer are cleared before the
     * listener is called, so the listener can start the next test at once without tripping
     * startTest's asserts.
     */
    private void finishTest(JUnitTestCase test, AsyncTaskCompletedListener listener) {
        assert Diagnostics.check(isOnDispatchThread());
        assert Diagnostics.check(currentTest != null ? currentTest == test : true);

        // Results for a test that is no longer current are ignored.
        if (currentTest == test) {
            clearCurrent(test);
            if (listener != null) {
                listener.taskCompleted();
            }
        }
    }

    /**
     * A crash result read before the break is added as is; otherwise a LostResponse is added
     * unless the test already crashed, so hasCrashed holds afterwards. A test that is no longer
     * current, such as one already marked hung, is left alone.
     */
    private void handleCrash(CommunicationsLostException e, TestMessage msg, AsyncTaskCompletedListener listener) {
        assert Diagnostics.check(isOnDispatchThread());

        JUnitTestCase test = e.getTestCase();
        assert Diagnostics.check(currentTest != null ? currentTest == test : true);

        if (currentTest == test) {
            if (msg != null) {
                test.addResult(msg);
            } else {
                if (!test.hasCrashed()) {
                    test.addResult(new LostResponse("unknown", e));
                }
            }

            clearCurrent(test);
            assert Diagnostics.check(test.hasCrashed());

            if (listener != null) {
                if (msg != null) {
                    listener.taskFailed("Test crashed: " + msg.getMessage());
                } else {
                    listener.taskFailed(e);
                }
            }
        }
    }

    /**
     * Marks the current test as timed out, then closes the socket. The sender thread, blocked
     * reading this test's reply, then fails and posts handleCrash, which does nothing because
     * currentTest was already cleared.
     */
    private void handleHang(JUnitTestCase test, AsyncTaskCompletedListener listener, double timeout) {
        assert Diagnostics.check(isOnDispatchThread());
        assert Diagnostics.check(test != null);
        assert Diagnostics.check(currentTest != null ? currentTest == test : true);

        if (test == currentTest) {
            assert Diagnostics.check(!test.hasHung());

            Incident result = Incident.forTimeout(timeout);
            assert Diagnostics.check(result.isFailure());
            test.addResult(result);

            assert Diagnostics.check(test.hasHung());

            // Let the executor know that the test has hung.
            testExecutor.onTestHung(this);

            clearCurrent(test);

            if (listener != null) {
                listener.taskFailed("Test appears to have hung as it did not complete within " + timeout + " secs.");
            }

            // Close the connection to the hung server.
            try {
                socket.close();
            } catch (IOException ioe) {
            }
        }
    }

    /**
     * Cancelling the timer stops a hang report from firing for a test that has already finished.
     */
    private void clearCurrent(JUnitTestCase test) {
        assert Diagnostics.check(isOnDispatchThread());
        assert Diagnostics.check(test == currentTest);

        currentTest = null;
        if (timeoutTask != null) {
            timeoutTask.cancel();
            timeoutTask = null;
        }
    }

    /**
     * Writes opcode 13 directly on the calling thread; the lock keeps it from interleaving with a
     * request the sender thread is writing. Errors are printed and do not mark the client as lost.
     */
    public void flushOutput() {
        synchronized (requestWriter) {
            try {
                requestWriter.write(13);
                requestWriter.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads one result, passing the same value 18 that was sent in the handshake header. Each
     * Violation gets its error flag from the policy in force now, so a policy change affects only
     * results read later.
     */
    final TestMessage readResult() throws IOException {
        TestMessage result = TestMessage.read(responseReader, testClientState, 18);
        if (result instanceof Violation v) {
            v.setTreatedAsError(assertionPolicy.shouldTreatAssertionAsError(v));
        }

        ClientDeobfuscator deob = ClientDeobfuscator.getInstance();
        if (deob != null) {
            deob.submit(result);
        }

        return result;
    }

    protected void post(Runnable runnable) {
        dispatcher.run(runnable);
    }

    protected boolean isOnDispatchThread() {
        return dispatcher.isEventDispatchThread();
    }

    /**
     * Requests go out one at a time, in call order, on the sender thread. The write and flush
     * happen under the requestWriter lock, and onSent, which may block while it reads a reply,
     * runs outside the lock so flushOutput is not held up.
     */
    private void sendRequest(Request request) {
        requestSender.run(() -> {
            try {
                synchronized (requestWriter) {
                    request.send();
                    requestWriter.flush();
                }
                request.onSent();
            } catch (IOException e) {
                Diagnostics.log.error("Error sending request to test server", e);

                // The test server is probably gone: notify the executor once,
                // stop sending and close the socket.
                if (!senderFailed) {
                    // senderFailed ensures the executor hears about the loss once, whether it
                    // comes from this failure, an exit or shutdown.
                    senderFailed = true;
                    if (testExecutor != null) {
                        testExecutor.onClientLost(this);
                    }
                }

                request.onFailed(e);
                requestSender.shutdown();

                try {
                    socket.close();
                } catch (IOException ioe) {
                }
            }
        });
    }

    private boolean isOnSendThread() {
        return requestSender.isEventDispatchThread();
    }

    public void requestStop() {
        // Control requests write a single byte and flush it themselves; sendControl logs any write
        // error itself, so sendRequest's failure handling never runs for them.
        sendRequest(() -> sendControl((byte) 2, false));
    }

    public void requestKill() {
        sendRequest(() -> sendControl((byte) 3, false));
    }

    public void requestExit() {
        // Only the exit request closes the connection after writing its byte.
        sendRequest(() -> sendControl((byte) 1, true));
    }

    /**
     * For an exit, the socket is closed even if the byte could not be written, and the client is
     * then handled like a lost one.
     */
    private void sendControl(byte b, boolean eot) {
        assert Diagnostics.check(isOnSendThread());
        try {
            requestWriter.writeByte(b);
            requestWriter.flush();
        } catch (IOException e) {
            Diagnostics.log.error("Error asking server to exit", e);
        }

        if (eot) {
            try {
                socket.close();
            } catch (IOException ioe) {
            }

            // The socket is now closed, so shut down the request sender thread.
            if (!senderFailed) {
                senderFailed = true;
                if (testExecutor != null) {
                    testExecutor.onClientLost(this);
                }
            }

            requestSender.shutdown();
        }
    }

    /**
     * The executor can be set only once and must not be null; while it is unset, sendRequest,
     * sendControl and ShutdownTask skip the lost-client callback.
     */
    void setExecutor(TestExecutor executor) {
        assert Diagnostics.check(executor != null);
        assert Diagnostics.check(testExecutor == null);
        testExecutor = executor;
    }

    public void sendFlag(boolean on) {
        sendRequest(() -> writeFlag(on));
    }

    private void writeFlag(boolean on) throws IOException {
        assert Diagnostics.check(isOnSendThread());
        requestWriter.write(6);
        requestWriter.writeBoolean(on);
    }

    public void sendNamedFlag(String flagName, boolean val) {
        sendRequest(() -> writeNamedFlag(flagName, val));
    }

    private void writeNamedFlag(String flagName, boolean val) throws IOException {
        assert Diagnostics.check(isOnSendThread());
        requestWriter.write(7);
        requestWriter.writeString(flagName);
        requestWriter.writeBoolean(val);
    }

    public void sendOption(boolean val) {
        sendRequest(() -> writeOption(val));
    }

    private void writeOption(boolean val) throws IOException {
        assert Diagnostics.check(isOnSendThread());
        requestWriter.write(9);
        requestWriter.writeBoolean(val);
    }

    public void sendToggle(boolean val) {
        sendRequest(() -> writeToggle(val));
    }

    private void writeToggle(boolean val) throws IOException {
        assert Diagnostics.check(isOnSendThread());
        requestWriter.write(10);
        requestWriter.writeBoolean(val);
    }

    public void sendEnabled(boolean val) {
        sendRequest(() -> writeEnabled(val));
    }

    private void writeEnabled(boolean val) throws IOException {
        assert Diagnostics.check(isOnSendThread());
        requestWriter.writeByte((byte) 8);
        requestWriter.writeBoolean(val);
    }

    public void sendNodeRequest(ClientDelegate node, String groupName, String name) {
        sendRequest(new NodeRequest(this, node, groupName, name));
    }

    /**
     * The node goes over the wire as its path string, the same key that hasNode looks up.
     */
    final void writeNodeRequest(ClientDelegate node, String groupName, String name) throws IOException {
        assert Diagnostics.check(isOnSendThread());
        requestWriter.writeByte((byte) 11);
        String fqn = node.getPath();
        requestWriter.writeString(fqn);
        requestWriter.writeString(groupName);
        requestWriter.writeString(name);
    }

    public void sendMode(boolean val) {
        sendRequest(() -> writeMode(val));
    }

    private void writeMode(boolean val) throws IOException {
        assert Diagnostics.check(isOnSendThread());
        requestWriter.writeByte((byte) 12);
        requestWriter.writeBoolean(val);
    }

    /**
     * A request to the test server, written on the request sender thread.
     */
    interface Request {
        /**
         * send should only write; sendRequest flushes after it returns.
         */
        void send() throws IOException;

        /** Runs on the sender thread once the request was written and flushed. */
        default void onSent() throws IOException {
        }

        /** Runs on the sender thread when writing the request or handling its reply failed. */
        default void onFailed(IOException e) {
        }
    }

    /**
     * Runs one test: sends opcode 14 and the test's path, then reads the reply on the sender thread:
     * the number of results, each result, the elapsed seconds and the fatal error (null when there
     * is none). The test is completed on the dispatch thread. A broken connection reports the test
     * as crashed, with the crash result read before the break if there is one.
     */
    static final class StartTestRequest implements Request {
        private final TestClient client;
        private final String path;
        private final JUnitTestCase test;
        private final AsyncTaskCompletedListener listener;
        private final List<TestMessage> received = new ArrayList<>();

        StartTestRequest(TestClient client, String path, JUnitTestCase test, AsyncTaskCompletedListener listener) {
            this.client = client;
            this.path = path;
            this.test = test;
            this.listener = listener;
        }

        @Override
        public void send() throws IOException {
            client.requestWriter.writeByte((byte) 14);
            client.requestWriter.writeString(path);
        }

        @Override
        public void onSent() throws IOException {
            // Runs on the sender thread, so these blocking reads hold back every later request
            // until the whole reply has arrived. Results are collected here and applied on the
            // dispatch thread, where they are dropped if the test timed out in the meantime.
            int count = client.responseReader.readInt();
            for (int i = 0; i < count; i++) {
                received.add(client.readResult());
            }
            double elapsed = client.responseReader.readDouble();
            String fatalError = client.responseReader.readString();
            client.post(() -> {
                if (client.currentTest == test) {
                    for (TestMessage result : received) {
                        test.addResult(result);
                    }
                    test.complete(client, elapsed, fatalError);
                }
                // Called even when the test is no longer current; finishTest then does nothing.
                client.finishTest(test, listener);
            });
        }

        @Override
        public void onFailed(IOException e) {
            // Holds whatever results were read before the failure; if several crash markers are
            // among them, the last one is used, and the copy into msg gives the lambda a final
            // value.
            TestMessage crash = null;
            for (TestMessage result : received) {
                if (result instanceof CrashMarker) {
                    crash = result;
                }
            }
            TestMessage msg = crash;
            client.post(() -> client.handleCrash(new CommunicationsLostException(test, e, false), msg, listener));
        }
    }

    /**
     * The hang timer of a running test.
     */
    static final class Node extends TimerTask {
        private final TestClient client;
        private final JUnitTestCase test;
        private final AsyncTaskCompletedListener listener;
        private final double timeout;

        Node(TestClient client, JUnitTestCase test, AsyncTaskCompletedListener listener, double timeout) {
            this.client = client;
            this.test = test;
            this.listener = listener;
            this.timeout = timeout;
        }

        /**
         * Runs on the Timer thread that all clients share; posting moves the hang check onto the
         * dispatch thread, where currentTest is changed.
         */
        @Override
        public void run() {
            client.post(() -> client.handleHang(test, listener, timeout));
        }
    }

    /**
     * Drops the connection without asking the server to exit, which leaves its application running.
     */
    static final class ShutdownTask implements Runnable {
        private final TestClient client;

        ShutdownTask(TestClient client) {
            this.client = client;
        }

        @Override
        public void run() {
            // Closing first makes any read blocked on the sender thread fail, so a running test
            // ends up in handleCrash.
            closeQuietly(client.socket);
            if (!client.senderFailed) {
                client.senderFailed = true;
                if (client.testExecutor != null) {
                    client.testExecutor.onClientLost(client);
                }
            }
            client.requestSender.shutdown();
        }
    }

    /**
     * Sends a named value for a node of the test tree; see writeNodeRequest.
     */
    static final class NodeRequest implements Request {
        private final TestClient client;
        private final ClientDelegate node;
        private final String groupName;
        private final String name;

        NodeRequest(TestClient client, ClientDelegate node, String groupName, String name) {
            this.client = client;
            this.node = node;
            this.groupName = groupName;
            this.name = name;
        }

        @Override
        public void send() throws IOException {
            client.writeNodeRequest(node, groupName, name);
        }
    }
}
