/*
 * Launches a test bot process and polls its port until the bot's server accepts a TCP connection,
 * then wraps the socket and process in a ProcessSocketClient. Refused or timed-out attempts are
 * retried every half second until a 300-second deadline, and the loop fails early if the process
 * exits. The process is kept under the object's lock, so release takes it exactly once.
 */
package com.drarovan.base.test.client;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.Checks;

/**
 * One test bot: starts its process from a command line and connects to the test server it opens on
 * its port. The bot's output goes to the runner's. Its environment can be added to by
 * {@link #processVariables}.
 */
abstract class TestBotConnection
{
   /** How long a started bot may take to accept the connection. */
   private static final long CONNECT_SECONDS = 300;

   private final List<String> command;
   private final int port;
   private final String name;
   private final String host;
   private final String workingDirectory;
   private Process process;

   /**
    * @param command the command line that starts the bot
    * @param port the port on which the bot's test server listens
    * @param name the name of the bot in logs and reports
    * @param host the host to connect to; null is the loopback address
    * @param workingDirectory the bot's working directory; null is the runner's
    */
   TestBotConnection(final List<String> command, final int port, final String name, final String host,
                     final String workingDirectory)
   {
      // Copied so that later changes to the caller's list leave the command alone; List.copyOf
      // rejects a null list or null elements.
      this.command = List.copyOf(command);
      this.port = port;
      this.name = name;
      this.host = host;
      this.workingDirectory = workingDirectory;
   }

   /** Adds to or changes the environment variables of the bot's process before it starts. */
   protected void processVariables(final Map<String, String> variables)
   {
   }

   /**
    * Starts the bot and connects to it, retrying while it starts up.
    *
    * @throws IOException if the bot cannot be started, exits, or does not accept the connection
    * in time
    */
   TestClient connect(final TestRunnerEventQueue config) throws IOException
   {
      final ProcessBuilder builder = new ProcessBuilder(command).inheritIO();
      if (workingDirectory != null)
         builder.directory(new File(workingDirectory));
      // environment() is the live map the process starts with, a copy of the runner's, so changes
      // made here take effect at start.
      processVariables(builder.environment());
      Checks.log.info("Starting " + name + ": " + String.join(" ", command));
      final Process started = builder.start();
      synchronized (this) {
         process = started;
      }

      final long deadline = System.currentTimeMillis() + CONNECT_SECONDS * 1000L;
      while (true) {
         // Checked every round, so a bot that dies fails at once instead of after the full 300
         // seconds.
         if (!started.isAlive())
            throw new IOException(name + " exited with code " + started.exitValue() + " before accepting a connection on port " + port);
         final Socket socket = new Socket();
         try {
            // A null host resolves to the loopback address, and each attempt waits at most 1000
            // ms.
            socket.connect(new InetSocketAddress(InetAddress.getByName(host), port), 1000);
            socket.setTcpNoDelay(true);
         }
         catch (final ConnectException | SocketTimeoutException e) {
            TestClient.closeQuietly(socket);
            // The deadline is checked only after a failure, so the wait can run past 300 seconds
            // by one attempt and one sleep.
            if (System.currentTimeMillis() > deadline)
               throw new IOException(name + " did not accept a connection on port " + port + " within " + CONNECT_SECONDS + " secs", e);
            try {
               Thread.sleep(500);
            }
            catch (final InterruptedException ie) {
               Thread.currentThread().interrupt();
               throw new IOException("Interrupted while waiting for " + name, ie);
            }
            continue;
         }
         try {
            return new ProcessSocketClient(config, socket, started, name, name, "");
         }
         catch (final IOException e) {
            // Closes the socket when the client cannot be built, since nothing else holds it.
            TestClient.closeQuietly(socket);
            throw e;
         }
      }
   }

   /**
    * Gives the bot's process 10 seconds to end, then destroys it and its descendants.
    */
   void release()
   {
      final Process current;
      // Taking and clearing the process under the lock hands it to only one caller; later calls
      // return at once.
      synchronized (this) {
         current = process;
         process = null;
      }
      if (current == null)
         return;
      try {
         if (current.waitFor(10, TimeUnit.SECONDS))
            return;
      }
      catch (final InterruptedException e) {
         // An interrupted wait keeps the flag set and goes on to destroy the process.
         Thread.currentThread().interrupt();
      }
      Checks.log.warn(name + " did not exit, so it is being terminated");
      TestClient.destroyTree(current.toHandle());
   }
}
