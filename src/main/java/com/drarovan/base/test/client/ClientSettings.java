/*
 * A front for one TestExecutor, through which the runner sets options and the assertion policy,
 * wraps tree nodes in clients, and loads or saves results. Each call forwards to the executor or
 * to a client on its root node. ClientDelegate.load reads with the same PROTOCOL_VERSION that
 * saving here writes with.
 */
package com.drarovan.base.test.client;

import java.io.File;
import java.io.IOException;

import unnamed.Checks;
import unnamed.ClientState;

/**
 * The runner's settings for the test clients of one executor: the assertion policy and options
 * they get, the previous results to compare with, and the file the results are saved to.
 */
public class ClientSettings
{
   /** The protocol version results are stored with; see TestState. */
   static final int PROTOCOL_VERSION = 18;

   private final TestExecutor executor;

   public ClientSettings(final TestExecutor executor)
   {
      this.executor = executor;
   }

   TestExecutor getExecutor()
   {
      return executor;
   }

   /** A client for the executor's whole test tree. */
   public AbstractTestClient getTestClient()
   {
      return clientFor(executor.getRootNode());
   }

   AbstractTestClient clientFor(final ClientDelegate node)
   {
      // Test cases get a TestCaseMessage, and every other node gets an anonymous subclass of
      // AbstractTestClient; a new client is made on each call.
      if (node instanceof JUnitTestCase test)
         return new TestCaseMessage(this, test);
      return new AbstractTestClient(this, node) {};
   }

   /**
    * Loads a results file as the previous run that summaries are compared with.
    */
   public void loadPreviousResults(final File file) throws IOException
   {
      getTestClient().loadFile(file);
   }

   /** Sends an option to every client, now and when it connects. */
   public void putOption(final String name, final String value)
   {
      executor.putOption(name, value);
   }

   public void setAssertionPolicy(final AssertionPolicy policy)
   {
      executor.setAssertionPolicy(policy);
   }

   /**
    * Saves the executor's current results (a TestState) to the file, which later runs can use as
    * their previous results.
    */
   public void setOutputFile(final File file)
   {
      // The snapshot is taken on the executor's thread, which owns the tree, and written on the
      // caller's thread, so the file holds the results as of this call only.
      final TestState state = executor.getClientConfig().supplyAndWait(() -> new TestState(executor));
      try {
         state.saveToFile(file, new ClientState(PROTOCOL_VERSION));
      }
      catch (final IOException e) {
         // A write failure is logged and not thrown, so callers cannot tell it apart from success.
         Checks.log.error("Could not write test results file " + file, e);
      }
   }

   /** Ends the executor's run: no further test is started. */
   public void close()
   {
      executor.close();
   }
}
