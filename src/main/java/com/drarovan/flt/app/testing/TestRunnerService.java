/*
 * A single process-wide service keeps three things: the list of test projects that tests have
 * open, the options and flags set through its package-private setters, and a socket server. Each
 * session on that server is a TestRunnerConnection bound to this service. start builds the Host
 * from the data folder and then launches the server, so createTestSuite, which builds the suite
 * for that Host, is only meaningful after start. The instance lock guards the project list and the
 * server and host fields; flags are volatile and options live in a ConcurrentHashMap, so any
 * thread can read them. closeProjects, stop and removeConnection copy shared state under the lock
 * and then act outside it.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.base.testing.TestRegistry;
import com.drarovan.flt.app.testing.tests.DrarovanTestSuites;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.SocketServer;
import unnamed.SocketSession;

/**
 * The in-app test runner: the projects the running tests have open, and the test server that
 * serves the program's test suite (DrarovanTestSuites) to a TestRunner. The server listens on
 * 127.0.0.1 at the port of the system property test-runner.port (argument --test-port); without
 * it, it is not started.
 */
public final class TestRunnerService implements TestHost, ProjectAccess {
   public static final String PORT_SETTING = "test-runner.port";

   /**
    * Created eagerly when the class loads, so instance() always returns this one object and never
    * null.
    */
   private static final TestRunnerService INSTANCE = new TestRunnerService();

   /**
    * Guarded by this. Duplicates are allowed, and remove drops only the first entry equal to the
    * given project.
    */
   private final List<TestProject> mProjects = new ArrayList<>();
   private volatile boolean mExpectingFailure;
   /**
    * ConcurrentHashMap rejects null keys and values, so putOption with a null value and
    * getOption(null) both throw NullPointerException.
    */
   private final Map<String, String> mOptions = new ConcurrentHashMap<>();
   private volatile boolean mAutoCorrect;
   /**
    * Written by start under the lock and read through the synchronized getHost. It is null before
    * start, so a suite built then gets a null host.
    */
   private Host mHost;
   /**
    * Written by setCurrentTest and attach. The Host keeps its own field of the same name, which
    * these calls do not touch.
    */
   private volatile DrarovanStudioTest mCurrentTest;
   /**
    * Null until start, which is why getPort returns -1 and stop does nothing before then.
    */
   private SocketServer mServer;

   public static TestRunnerService instance() {
      return INSTANCE;
   }

   public synchronized void addProject(final TestProject project) {
      mProjects.add(project);
   }

   public synchronized void removeProject(final TestProject project) {
      mProjects.remove(project);
   }

   /** Closes every project still open; a wrapper of a project closed already (through another wrapper) is dropped. */
   public void closeProjects() {
      final List<TestProject> open;
      synchronized (this) {
         // Iterating a snapshot means removeProject, or any removal a close triggers, cannot cause
         // a ConcurrentModificationException. It also keeps the lock released while projects
         // close.
         open = List.copyOf(mProjects);
      }
      for (final TestProject project : open) {
         if (project.isAttached()) {
            project.closeProject();
         } else {
            removeProject(project);
         }
      }
   }

   /** The runner hosts the test projects: it is told which test works in them. */
   @Override
   public void setCurrentTest(final DrarovanStudioTest test) {
      mCurrentTest = test;
   }

   @Override
   public void attach(final DrarovanStudioTest test) {
      // Attaching a test only records it as the current test, exactly as setCurrentTest does.
      setCurrentTest(test);
   }

   /** True while the running test is expected to fail (its waits then have no time limit). */
   public boolean isExpectingFailure() {
      return mExpectingFailure;
   }

   public void setExpectingFailure(final boolean expectingFailure) {
      mExpectingFailure = expectingFailure;
   }

   /** Starts the test server; the suite it serves is built for a host keeping its settings in the data folder. */
   public synchronized void start(final File dataDir) throws IOException {
      // Each start replaces the Host, so suites created afterwards resolve paths against the new
      // data folder.
      mHost = new Host(dataDir);
      // Every accepted socket becomes a TestRunnerConnection tied to this service; the connection
      // later calls removeConnection on it.
      mServer = new SocketServer("test-runner", "test-runner") {
         @Override
         protected SocketSession createSession(final Socket socket) throws IOException {
            return new TestRunnerConnection(TestRunnerService.this, socket);
         }
      };
      mServer.start();
   }

   /**
    * Stops the test server, if it was started. The runner's lock is not held while the server waits
    * for its connections, which take it as they end (removeConnection).
    */
   public void stop() {
      final SocketServer server;
      synchronized (this) {
         server = mServer;
      }
      if (server != null) {
         server.stop();
      }
   }

   /** The port the test server listens on, or -1 when it is not started. */
   public synchronized int getPort() {
      return mServer == null ? -1 : mServer.getPort();
   }

   synchronized TestConfiguration getHost() {
      return mHost;
   }

   /** The program's test suite, DrarovanTestSuites.createTestSuite, built for its host. */
   TestRegistry createTestSuite() {
      return DrarovanTestSuites.createTestSuite(getHost());
   }

   void removeConnection(final TestRunnerConnection connection) {
      final SocketServer server;
      synchronized (this) {
         server = mServer;
      }
      // Precondition: start has run. If it has not, server is null and this line throws
      // NullPointerException.
      server.removeConnection(connection);
   }

   /** The value the runner gave the option (--option name=value), or null. */
   public String getOption(final String name) {
      return mOptions.get(name);
   }

   void putOption(final String name, final String value) {
      mOptions.put(name, value);
   }

   /** True when the runner asks the tests to run with the audio engine on (--option activate-engine=true). */
   public boolean needsEngineActivation() {
      // parseBoolean treats a missing option (null) as false and ignores case, so "TRUE" gives
      // true and "yes" gives false.
      return Boolean.parseBoolean(getOption("activate-engine"));
   }

   /** True when the runner asks the tests to correct their expected results (--auto-correct). */
   public boolean isAutoCorrect() {
      return mAutoCorrect;
   }

   void setAutoCorrect(final boolean autoCorrect) {
      mAutoCorrect = autoCorrect;
   }

   /**
    * The program as the suite's host: its settings sit in the data folder, beside the file of the
    * project it runs tests with, and the packs are those installed in the packages folder.
    */
   private static final class Host implements TestConfiguration, ProjectTestHost {
      /**
       * The folder that getProjectFile and the default packs folder are resolved against.
       */
      private final File mDataDir;
      private volatile DrarovanStudioTest mCurrentTest;

      Host(final File dataDir) {
         mDataDir = dataDir;
      }

      @Override
      public void setCurrentTest(final DrarovanStudioTest test) {
         mCurrentTest = test;
      }

      @Override
      public File getProjectFile() {
         // With data folder /data this gives /data/test-project.
         return new File(mDataDir, "test-project");
      }

      @Override
      public File getInstalledPacks() {
         // The drarovan.packages system property wins when set; otherwise the result is the
         // packages folder inside the data folder, for example /data/packages.
         return new File(System.getProperty("drarovan.packages", new File(mDataDir, "packages").getPath()));
      }
   }
}
