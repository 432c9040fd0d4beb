/*
 * Drives a whole test run. main turns command-line options into a TestRunnerOptions and picks a
 * ClientDisposer: either an application that is already running, or bots started from a command.
 * run then connects a first client, optionally starts more bots in parallel, waits for the
 * selected tests and writes the summaries and reports. A TestExecutor, fed by its own event queue
 * thread, collects the clients and the system problems, and both the regular and the fallback
 * reports read its problem list. The finally block of run writes failing fallback reports for any
 * report not yet written, waits for late bots and shuts the disposer down.
 */
package com.drarovan.base.test.client;

import static unnamed.Diagnostics.LOG;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import com.drarovan.base.test.client.TestRunnerEventQueue;
import unnamed.DebugUtil;
import unnamed.FileEntry;
import unnamed.ZipBuilder;

public class TestRunner
{
    /**
     * Creates the clients that the run talks to and is shut down at the end of run; its isReady
     * decides whether additional bots are started.
     */
    protected final ClientDisposer disposer;
    /**
     * Source of every setting that run reads, from the test filter and shards to the report files.
     */
    protected final TestRunnerOptions config;

    /**
     * Neither argument is checked for null, and run dereferences both.
     */
    public TestRunner (final ClientDisposer disposer, final TestRunnerOptions config) {
        this.disposer = disposer;
        this.config = config;
    }



    /**
     * Runs the tests from the command line: the options of {@link TestRunnerOptions}, then
     * optionally "--" and the command that starts one test bot, in which {port} and {test-bot} are
     * replaced for each bot. Without a command, it connects to the application already running on
     * the base port of this machine. Exits with 0 when all tests passed, 1 when not, and 2 for bad
     * arguments.
     */
    public static void main (final String[] args) {
        final TestRunnerOptions options = new TestRunnerOptions();
        final List<String> command = new ArrayList<>();
        try {
            // Recognised options are stored in options; the remaining arguments are expected in
            // command, whose first entry is checked below.
            options.parseArguments(Arrays.asList(args), command);
        } catch (final IndexOutOfBoundsException e) {
            // A missing option value shows up as an index past the end, so the message names the
            // last argument; exitWithUsage ends the VM with status 2.
            exitWithUsage("Option " + args[args.length - 1] + " needs a value");
        } catch (final NumberFormatException e) {
            exitWithUsage("Invalid number in the options (" + e.getMessage() + ")");
        }
        // A leading "--" only separates the bot command and is dropped; any other leftover
        // starting with "-" was not a known option.
        if (!command.isEmpty() && command.get(0).equals("--"))
            command.remove(0);
        else if (!command.isEmpty() && command.get(0).startsWith("-"))
            exitWithUsage("Unknown option " + command.get(0));

        // With no bot command, the run attaches to the application on the base port, whose isReady
        // is false, so no extra bots are started; otherwise bots are started from the command.
        final ClientDisposer disposer = command.isEmpty() ? new RunningApplication(options.getBasePort())
            : new TestBotConnector(command, options.getBasePort(), null, null);
        // Status 1 covers both failing tests and a run that could not finish, since run returns
        // false in both cases.
        System.exit(new TestRunner(disposer, options).run() ? 0 : 1);
    }

    private static void exitWithUsage (final String message) {
        System.err.println(message);
        System.err.println("Usage: TestRunner [options] [-- bot command with {port} and {test-bot}]\n"
            + "Options: --port n  --processes n  --test path  --test-category c  --always-category c\n"
            + "  --shard i[,j...]/n  --test-set name  --timeout d  --startup-delay d  --max-test-run-time d\n"
            + "  --max-relaunches n  --xml-report file  --summary file  --short-summary file\n"
            + "  --test-results file  --prev-test-results file  --tests-output-zip file\n"
            + "  --include-all-tests-in-output-zip  --assert-config-file file  --option name=value\n"
            + "  --fail-on-connection-error  --auto-correct\n"
            + "Durations d are seconds, or end in s or m. Variables: BWTEST_BASE_PORT, EXECUTOR_NUMBER,\n"
            + "BWTEST_PARALLEL_COUNT, BWTEST_STARTUP_DELAY, BWTEST_MAX_TEST_RUN_TIME.");
        // Status 2 keeps bad arguments apart from test failures, which exit with 1.
        System.exit(2);
    }

    /**
     * The application already running on this machine, whose test server listens on the port. It
     * is left running at the end, and no further bots can be added.
     */
    static final class RunningApplication extends ClientDisposer {
        /**
         * Port of the application's test server; it is also part of the "localhost:port" string
         * passed to connectLocal.
         */
        private final int port;

        RunningApplication (final int port) {
            this.port = port;
        }

        @Override
        public boolean isReady () {
            // Always false, so run never starts additional bots against a running application,
            // whatever --processes says.
            return false;
        }

        @Override
        protected boolean isPersistent () {
            // Always true; per the class comment, the application outlives the run.
            return true;
        }

        @Override
        protected TestClient newClient (final TestRunnerEventQueue config) throws IOException {
            try {
                return TestClient.connectLocal(config, port, "localhost:" + port, null, "");
            } catch (final java.net.ConnectException e) {
                throw new IOException("Could not connect to the application under test on port " + port
                    + " of this machine (" + e.getMessage() + "). Is it running with its test server?", e);
            }
        }

        @Override
        public void releaseResources () {
        }
    }

    /** Runs the configured tests against SUTs started by the `disposer` and reports status via the settings in `config`.
     * Returns if all test assertions passed, but exits the VM on an unexpected error when configured to do so.
     */
    public boolean run () {
        // The queue gets its error handler before it starts, so an error from the very first task
        // already reaches the executor.
        final TestRunnerEventQueue executorThread = new TestRunnerEventQueue();
        final TestExecutor testExecutor = new TestExecutor(executorThread);
        executorThread.setErrorHandler(testExecutor::handleError);
        executorThread.start();

        // Hands the executor the same asynchronous start that is used for the additional bots
        // below, so a relaunch connects and registers a new client the way they do.
        testExecutor.setRelaunchTask(() -> startAdditionalClient(testExecutor));

        final ClientSettings clientSettings = new ClientSettings(testExecutor);
        final String testName = config.getTestFilter();

        testExecutor.setTestCategory(config.getTestCategory());
        testExecutor.setShards(config.getShardIndices(), config.getShardCount());
        testExecutor.setAlwaysCategory(config.getAlwaysCategory());
        // A run counts as named only when the filter is something other than empty or "all"; the
        // same test below picks either the whole tree or one node within it.
        testExecutor.setNamedRun(testName != null && !testName.isEmpty() && !testName.equals("all"));
        if (config.getShard() != null)
            LOG.info("Running shard " + config.getShard());

        if (config.isAutoCorrect()) {
            LOG.info("Auto correcting expected results while running");
            testExecutor.getAutoCorrect().setBoolValue(true);
        }

        final int processes = config.getProcesses();
        final double timeout = config.getTimeout();
        final double cellIterationMaxTime = config.getMaxTestRunTime();
        final double startupDelay = config.getStartupDelay();
        final File xmlReport = config.getXmlReport();
        final File summary = config.getSummary();
        final File shortSummary = config.getShortSummary();
        final File testResults = config.getTestResults();
        final File testsOutputZip = config.getTestsOutputZip();
        final boolean includeAllTests = config.isIncludeAllTests();
        final File prevTestResults = config.getPrevTestResults();

        testExecutor.setMaxTestRunTime(cellIterationMaxTime);
        testExecutor.setMaxRelaunches(config.getMaxRelaunches());

        if (prevTestResults != null) {
            LOG.info("Using " + prevTestResults.getPath() + " as previous tests results file");
            // A missing file only produces a warning; loading it is skipped later, so the run goes
            // on without regression data.
            if (!prevTestResults.isFile())
                LOG.warn("Previous test results file not present " + prevTestResults.getPath());
        }

        // Stays null unless loading the previous results fails; it then becomes the header of the
        // summary.
        String resultsLoadWarning = null;
        clientSettings.setAssertionPolicy(config.getAssertionPolicy());

        // False until the snapshot is taken, so any failure before that makes run return false.
        boolean allPassed = false;
        // Set when the run throws or a fallback report cannot be written; it changes the exit
        // status only with --fail-on-connection-error.
        boolean nonZeroExitNeeded = false;
        LOG.info("Using " + processes + " processes to run tests");
        final int basePort = config.getBasePort();
        // Example: base port 9000 with 4 processes logs ports 9000 to 9003.
        LOG.info("Test bots will use ports "
            + basePort + " to " + (basePort + processes - 1));

        // Each flag becomes 1 once its regular report is written; a report still at 0 gets a
        // failing fallback in the finally block.
        int summaryWritten = 0;
        int shortSummaryWritten = 0;
        int xmlWritten = 0;
        // Stays null unless additional bots were started, which is what the final wait in finally
        // checks.
        List<Future> futures = null;
        try {
            // The first client is connected on this thread; if that fails, the IOException jumps
            // straight to the catch below and no test is run.
            connectClient(testExecutor);
            AbstractTestClient testClient;
            if (testName == null || testName.isEmpty() || testName.equals("all")) {
                testClient = clientSettings.getTestClient();
            } else {
                // findNode gives null for an unknown name; the problem is recorded, and the null
                // check below then skips the run and all regular reports.
                testClient = clientSettings.getTestClient().findNode(testName);
                if (testClient == null) {
                    testExecutor.addSystemProblem("There is no test or test node called " + testName, true);
                }
            }
            if (testClient != null) {

                // Loaded only when the file exists; a read failure is logged and kept as a warning
                // for the summary header instead of ending the run.
                if (prevTestResults != null && prevTestResults.isFile()) {
                    try {
                        clientSettings.loadPreviousResults(prevTestResults);
                        LOG.info("Successfully loaded previous test results " + prevTestResults.getPath() + " for regression reporting");
                    } catch (final IOException e) {
                        final String message = "Could not load previous results file for regression detection!";
                        LOG.error(message, e);
                        resultsLoadWarning = message + " : " + DebugUtil.describe(e);
                    }
                }

                // Options are applied once the first client is connected, and before any
                // additional bot is started.
                for (final Map.Entry<String, String> option : config.getOptions().entrySet()) {
                    clientSettings.putOption(option.getKey(), option.getValue());
                }

                if (disposer.isReady()) {
                    // Extra bots are started only while more than 10 tests are pending, and at
                    // most processes - 1 of them beside the first client. Example: 25 pending with
                    // 4 processes gives min(15, 3) = 3 extra; 8 pending gives max(-2, 0) = 0.
                    final int additional = Math.max(Math.min(testClient.getPendingCount() - 10, processes - 1), 0);
                    if (additional > 0) {
                        // Only records a problem when memory looks short; the bots are started
                        // anyway.
                        checkMemoryForBots(testExecutor, additional);

                        LOG.info("Starting " + additional + " additional test clients");
                        futures = new ArrayList<>(additional);
                        for (int i = 0; i < additional; i++) {
                            // Each bot connects on its own asynchronous task, so the bots start
                            // alongside each other rather than one after another.
                            final Future future = startAdditionalClient(testExecutor);
                            futures.add(future);
                        }

                        // Wait for all additional processes to start
                        awaitClients(testExecutor, futures, 300L);
                        LOG.info("All test clients started and ready");
                    }
                }

                if (startupDelay > 0d) {
                    LOG.info("Waiting for startup delay of " + startupDelay + " seconds");
                    // Seconds become milliseconds, e.g. 1.5 becomes 1500; an interrupt here throws
                    // to the outer catch.
                    Thread.sleep((long)(startupDelay * 1000d));
                    LOG.info("Startup delay finished");
                }

                // The delegate is cast to ClientDelegate because logPhasePlan reads the phases and
                // tests through it.
                final ClientDelegate delegate = (ClientDelegate)testClient.getDelegate();
                // The plan is built through runAndWait on the client config, so it is fully logged
                // before the wait for tests begins.
                testExecutor.getClientConfig().runAndWait(() -> logPhasePlan(delegate));

                try {
                    // Blocks for at most timeout seconds; a false result is only logged here, and
                    // the snapshot and reports below are still produced.
                    if (!testClient.waitUntil(timeout, testExecutor::isStopRequested))
                        LOG.error("Stopped waiting for the tests as the test runner failed");

                } catch (final com.drarovan.base.async.AsyncTimeoutException e) {
                    // Running out of time is recorded as a system problem rather than thrown, so
                    // the partial results are still reported.
                    testExecutor.addSystemProblem("The run did not finish within its --timeout of "
                        + timeout + " secs, so tests still queued or running were not finished", true);
                } catch (final Exception e) {
                    // Any other failure while waiting is likewise recorded, and the reporting
                    // below still goes on.
                    testExecutor.addSystemProblem("The run failed: " + DebugUtil.describe(e), true);
                    LOG.error("Error while running test", e);
                }
                LOG.info("Finished running tests");

                final ClientDeobfuscator deobfuscator = ClientDeobfuscator.getInstance();
                if (deobfuscator != null)
                    deobfuscator.awaitCompletion();
                LOG.info("Finished deobfuscating stack traces");

                // The snapshot receives the load warning as its header and the executor's problems
                // before allPassed is read and anything is printed.
                final TestSummary snapshot = testClient.getSnapshot();
                snapshot.setHeader(resultsLoadWarning);
                snapshot.setSystemProblems(testExecutor.getErrors());
                allPassed = snapshot.allPassed();
                // The console gets every report option, like the full summary file; the short
                // summary below uses none.
                snapshot.printSummary(new PrintWriter(System.out), EnumSet.allOf(ReportOption.class));

                if (summary != null) {
                    snapshot.writeSummary(summary, EnumSet.allOf(ReportOption.class));
                    // Marks the regular summary as written, so that finally does not overwrite it
                    // with a fallback.
                    summaryWritten = 1;
                }

                if (shortSummary != null) {
                    snapshot.writeSummary(shortSummary, EnumSet.noneOf(ReportOption.class));
                    shortSummaryWritten = 1;
                }

                // A failed JUnit write is only logged; xmlWritten stays 0, so finally writes the
                // failing fallback report instead.
                if (xmlReport != null) {
                    try {
                        testClient.writeJUnitReport(xmlReport);
                        xmlWritten = 1;
                    } catch (final IOException e) {
                        LOG.error("Error writing JUnit XML report", e);
                    }
                }

                // With includeAllTests every test goes into the zip, otherwise only the hung ones.
                if (testsOutputZip != null)
                    writeFailedTests(testsOutputZip, snapshot, includeAllTests);

                if (testResults != null) {
                    // setOutputFile comes first, so writeExtraReport is called after it, as the
                    // hook's comment requires.
                    clientSettings.setOutputFile(testResults);
                    writeExtraReport(testResults);
                }
            }
        } catch (final Throwable e) {
            // Throwable is caught so that errors and interrupts also end in recorded problems,
            // fallback reports and shutdown; nonZeroExitNeeded lets --fail-on-connection-error
            // turn this into exit status 1.
            LOG.error("Error running tests", e);
            testExecutor.addSystemProblem("The run failed: " + DebugUtil.describe(e), true);
            nonZeroExitNeeded = true;

        } finally {
            // Read after the run's problems were added, and shared by the fallback reports below.
            final List<TestProblem> errors = testExecutor.getErrors();
            if (summary != null && summaryWritten == 0) {
                try {
                    writeErrorSummary(summary, errors);
                } catch (final IOException e) {
                    nonZeroExitNeeded = true;
                    LOG.error("Could not write error summary", e);
                }
            }
            if (shortSummary != null && shortSummaryWritten == 0) {
                try {
                    writeErrorSummary(shortSummary, errors);
                } catch (final IOException e) {
                    nonZeroExitNeeded = true;
                    LOG.error("Could not write error summary", e);
                }
            }
            if (xmlReport != null && xmlWritten == 0) {
                // Write a failing report when the regular one could not be written
                try {
                    writeJUnitErrorReport(xmlReport, errors);
                } catch (final IOException e) {
                    nonZeroExitNeeded = true;
                    LOG.error("Could not write JUnit XML report of the test system problems", e);
                }
            }

            // Gives bots still starting up to 30 more seconds; since no executor is passed, late
            // ones are only logged, because the reports are already written.
            if (futures != null)
                awaitClients(null, futures, 30L);

            // Settings are closed and then disposer.onShutdown runs, both even when the run threw.
            clientSettings.close();

            disposer.onShutdown();
        }

        // With --fail-on-connection-error, a crash or an unwritable fallback report exits here
        // with status 1 instead of returning to the caller.
        if (nonZeroExitNeeded && config.isFailOnConnectionError())
            System.exit(1);

        return allPassed;
    }

    /** Hook called after the test results file was written.
     *
     *  The default implementation writes nothing. */
    protected void writeExtraReport (final File testResults) {}

    /**
     * Builds the whole plan in one string so that it is logged as a single entry. Each phase lists
     * the tests whose attempt number equals it, so every test is visited once per phase. Example:
     * phases [1, 2] make the text begin "in 2 phases (1, 2):".
     */
    private static void logPhasePlan (final ClientDelegate delegate) {
        final List<Integer> phases = delegate.getPhases();
        final StringBuilder sb = new StringBuilder(2000);
        sb.append("The following tests will be run in ");
        sb.append(phases.size());
        sb.append(" phases (");
        for (int i = 0; i < phases.size(); i++) {
            final int phase = phases.get(i);
            // A comma goes before every phase except the first.
            if (i > 0)
                sb.append(", ");
            sb.append(phase);
        }
        sb.append("):\n");
        for (final int phase : phases) {
            sb.append("\n");
            sb.append("Phase ");
            sb.append(phase);
            sb.append(":\n");

            delegate.forEachTest(test -> {
                if (test.getAttempt() == phase) {
                    sb.append("   ");
                    sb.append(test.getPath());
                    sb.append('\n');
                }
            });
        }
        sb.append("\nTotal test count: ");
        // The total comes from countTests, separately from the tests listed above.
        sb.append(delegate.countTests());

        LOG.info(sb);
    }

    /** Waits up to `extraSecs` for all the futures to be done.
     * Logs a thread dump if some are not ready in time, and records that as a critical problem
     * when an executor is given. */
    private static void awaitClients (final TestExecutor executor, final List<Future> futures, final long extraSecs) {
        // One deadline covers all the futures together, not each one; extraSecs 300 means every
        // future must be done within 300000 ms of this call.
        final long deadline = System.currentTimeMillis() + extraSecs * 1000L;
        for (final Future future : futures) {
            while (!future.isDone()) {
                final long remaining = deadline - System.currentTimeMillis();
                if (remaining <= 0)
                    break;
                try {
                    // Each get waits at most 30 s, so a progress message is logged about every 30
                    // s until the deadline.
                    future.get(Math.min(remaining, 30000L), TimeUnit.MILLISECONDS);
                } catch (final TimeoutException e) {
                    LOG.info("Still waiting for " +  countPending(futures) + " of "
                        + futures.size() + " additional test clients to connect");
                } catch (final InterruptedException | ExecutionException e) {
                    // On an interrupt or a failed future, waiting for this future stops and the
                    // loop moves on to the next one.
                    LOG.error("Error waiting for additional client", e);
                    break;
                }
            }
        }

        // Counted after the loop, so futures that finished while others were being waited on count
        // as done.
        final int pending = countPending(futures);
        if (pending == 0)
            return;

        LOG.error(pending + " of " + futures.size()
            + " additional test clients did not connect within " + extraSecs
            + " secs and will not be used. The thread dump below shows what they are waiting for.");
        // Without an executor, as in the final wait in run, the shortfall is only logged.
        if (executor != null)
            executor.addSystemProblem(pending + " of " + futures.size()
                + " additional test bots did not connect within " + extraSecs + " secs", true);
        logThreadDump();
    }

    /**
     * Memory assumed for one bot: 2L << 30 is 2^31 bytes, which formatGigabytes shows as 2.0.
     */
    private static final long BYTES_PER_BOT = 2L << 30;

    /** Records a warning when the requested bots would likely exhaust the machine's memory.
     * On Windows the free commit is checked.
     * Does nothing when the `jdk.management` module is not available or the available memory
     * could not be read. */
    private static void checkMemoryForBots (final TestExecutor executor, final int additional) {
        // The available memory can only be read with jdk.management
        if (ModuleLayer.boot().findModule("jdk.management").isEmpty()) {
            LOG.info("Not checking there is memory for the test bots, as this Java runtime has no jdk.management");
            return;
        }
        // Windows is recognised by the os.name prefix; a missing property counts as not Windows.
        final boolean windows = System.getProperty("os.name", "").startsWith("Windows");
        final long availableBytes = MemoryUsage.availableMemory(windows);
        // Example: 3 additional bots need 3 × 2^31 = 6442450944 bytes, which formatGigabytes shows
        // as 6.0.
        final long neededBytes = BYTES_PER_BOT * additional;
        if (availableBytes < 0L)
            return; // available memory could not be read

        // Added with false as its second argument, unlike the connection problems elsewhere in
        // this class, which pass true.
        if (availableBytes < neededBytes)
            executor.addSystemProblem(additional + " more test bots need about " + formatGigabytes(neededBytes)
                + " GB but only " + formatGigabytes(availableBytes) + " GB "
                + (windows ? "of commit " : "") + "is free, so bots may be killed for lack of memory."
                + " Run fewer with --processes, or give the machine more memory or a larger page file", false);
    }

    private static String formatGigabytes (final long bytes) {
        // Divides by 2^30 and keeps one decimal in the default locale, e.g. 3221225472 bytes gives
        // 3.0.
        return String.format("%.1f", bytes / (double)(1L << 30));
    }

    /**
     * Counts the futures not yet done; a future that completed with an exception counts as done.
     */
    private static int countPending (final List<Future> futures) {
        int pending = 0;
        for (final Future future : futures) {
            if (!future.isDone())
                pending++;
        }
        return pending;
    }

    private static void logThreadDump () {
        final StringWriter writer = new StringWriter(16000);
        try {
            DebugUtil.writeThreadDump(writer);
        } catch (final IOException e) {
            // Without a dump, only this error is logged.
            LOG.error("Could not write thread dump", e);
            return;
        }
        LOG.info(writer.toString());
    }

    private Future startAdditionalClient (final TestExecutor testExecutor) {
        // runAsync without an executor runs on the common fork-join pool. An IOException is
        // recorded as a problem inside the task, so the future still completes normally and
        // awaitClients sees it as done.
        return CompletableFuture.runAsync(() -> {
            try {
                connectClient(testExecutor);
            } catch (final IOException e) {
                LOG.error("Error starting additional test server process", e);
                testExecutor.addSystemProblem("A test bot could not be started or connected to: " + DebugUtil.describe(e), true);
            }
        });
    }

    private void connectClient (final TestExecutor testExecutor) throws IOException {
        // The executor learns of the client only after the connection succeeds, so a failed
        // connect leaves its client list unchanged.
        final TestClient testClient = connectToServer(testExecutor.getClientConfig());
        LOG.info("Established connection with application to test");
        testExecutor.addClient(testClient);
    }

    /** Writes a minimal summary for a run that produced no regular summary, followed by the
     * system problems if there are any. */
    private void writeErrorSummary (final File summary, final List<TestProblem> errors) throws IOException {
        try (final Writer writer = openReportWriter(summary)) {
            writer.write("Was not able to run any tests - check logs and stdout/stderr\n");
            if (!errors.isEmpty())
                writer.write('\n' + TestProblem.formatAll(errors));
        }
    }

    /** Writes a JUnit-style XML report of the system problems. */
    private static void writeJUnitErrorReport (final File xmlReport, final List<TestProblem> errors) throws IOException {
        // Report a failure even when no fatal problems were added
        final List<TestProblem> problems = TestProblem.countFatal(errors) > 0 ? errors
            : List.of(new TestProblem("The run ended before any test could be run", true));
        try (final Writer writer = openReportWriter(xmlReport)) {
            TestProblem.writeAll(writer, problems);
        }
    }

    /** Opens a text writer for the given report file, creating the containing directory as needed. */
    private static Writer openReportWriter (final File file) throws java.io.FileNotFoundException {
        // A null parent means a bare file name in the working directory; if the directory cannot
        // be made, the FileOutputStream below throws FileNotFoundException.
        final File parent = file.getParentFile();
        if (parent != null)
            parent.mkdirs();
        // Always UTF-8, and an existing file is truncated; the caller closes the writer, which
        // flushes the buffer.
        return new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(file)),
            StandardCharsets.UTF_8);
    }

    /** Connects to a test server through the disposer.
     * @throws java.io.IOException if the connection could not be established.
     */
    private TestClient connectToServer (final TestRunnerEventQueue config) throws IOException {
        TestClient client;
        try {
            // The failure is logged here and rethrown, so callers still decide whether it ends the
            // run.
            client = disposer.createClient(config);
            LOG.info("Established connection with test server");
        } catch (final IOException e) {
            LOG.error("Error establishing connection with test server", e);
            throw e;
        }
        return client;
    }

    private void writeFailedTests (final File zipFile, final TestSummary summary, final boolean isAll) {
        // With isAll the path of every test is taken, otherwise only those of the hung tests.
        final List<String> ids = (isAll ? summary.getTests() : summary.getHung()).stream().map(ClientDelegate::getPath)
            .toList();
        try {
            // Zip errors are only logged and do not change the outcome of the run.
            writeFailedTestsZip(zipFile, ids);
        } catch (final IOException e) {
            LOG.error("Error generating failed tests output zip file: " + zipFile, e);
        }
    }

    private void writeFailedTestsZip (final File zipFile, final List<String> ids) throws IOException {
        final ZipBuilder zip = new ZipBuilder();
        for (final String testId : ids) {
            final FileEntry entry = lookupTestSource(testId);
            // Tests without a source entry are skipped; with the default lookupTestSource, that is
            // every test.
            if (entry != null && entry.exists())
                zip.addEntry(entry, testId, true);
        }
        // No zip is written when nothing was added, so an earlier file at that path is left
        // unchanged.
        if (zip.getEntryCount() > 0) {
            LOG.info("Generating tests output zip file " + zipFile);
            zip.writeTo(zipFile);
        }
    }

    /** Looks up the test source file for the given test id. The default implementation returns null, leaving
     * the test source out of the failed-tests zip. */
    protected FileEntry lookupTestSource (final String testId) {
        return null;
    }
}
