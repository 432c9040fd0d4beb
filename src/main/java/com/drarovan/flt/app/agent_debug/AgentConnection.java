/*
 * Serves one connected agent over a socket: the constructor starts a reader thread that reads
 * UTF-8 lines, splits each into a command name and percent-decoded key=value arguments, runs it
 * through AgentCommands and writes back one JSON line, marked ok or carrying an error. Commands
 * are also passed to the host's command runner for recording, except the session command and a
 * successful note. A successful result is replied to first and then recorded, and only then is its
 * complete step run. close sets the flag and closes the socket, which ends the blocked read; join
 * waits for the reader, which removes the connection from the host when it exits.
 */
package com.drarovan.flt.app.agent_debug;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import unnamed.FloatAgentDebugModule;
import unnamed.Json;
import unnamed.Stoppable;

/**
 * One connected agent.
 *
 * <p>A command is one line, {@code command key=value key=value}; the answer is one line of
 * JSON.
 */
public class AgentConnection implements Stoppable
{
   private final AgentDebugServer host;
   private final AgentCommands dispatcher;
   private final Socket socket;
   private final BufferedReader reader;
   private final PrintWriter writer;
   private final Thread thread;
   /**
    * Volatile because close sets it on another thread while the reader loop reads it.
    */
   private volatile boolean closed;


   public AgentConnection(final AgentDebugServer host, final Socket socket) throws IOException
   {
      assert FloatAgentDebugModule.check(host != null);
      assert FloatAgentDebugModule.check(socket != null);
      this.host = host;
      this.socket = socket;
      this.dispatcher = new AgentCommands(host);

      // UTF-8 both ways rather than the platform default charset.
      this.reader = new BufferedReader(new InputStreamReader(
         new BufferedInputStream(socket.getInputStream()), StandardCharsets.UTF_8));
      this.writer = new PrintWriter(
         new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8));

      // The thread starts only after every field is assigned, so readLoop sees the reader and
      // writer ready.
      thread = new Thread(this::readLoop, "Agent debug reader");
      thread.start();
   }


   private void readLoop()
   {
      // The loop ends on the closed flag, on a read failure such as a closed socket, or at end of
      // stream; in each case the connection is then removed from the host.
      while (!closed) {
         final String line;
         try {
            line = reader.readLine();
         } catch (final IOException e) {
            break;
         }
         if (line == null) {
            break;
         }
         if (line.isBlank()) {
            continue;
         }
         // Blank lines are skipped and the rest are trimmed, so the first token is never empty.
         handleLine(line.trim());
      }
      host.removeConnection(this);
   }


   /** One command in, one answer out. */
   private void handleLine(final String line)
   {
      // Arguments split on whitespace, so a space inside a value must be sent encoded as %20; a
      // repeated key keeps its last value.
      final String[] tokens = line.split("\\s+");
      final String command = tokens[0];
      final Map args = new HashMap<>();
      for (int i = 1; i < tokens.length; i++) {
         final int eq = tokens[i].indexOf('=');
         // A token without '=', or with an empty key such as "=5", rejects the whole line before
         // anything runs or is recorded; an empty value such as "key=" is accepted.
         if (eq <= 0) {
            replyError(command, "argument " + tokens[i] + " is not key=value");
            return;
         }
         // Percent-encoded, so a value can hold a space.
         args.put(tokens[i].substring(0, eq), percentDecode(tokens[i].substring(eq + 1)));
      }

      try {
         final CommandResult result = dispatcher.execute(command, args);
         // The agent gets its answer before the command is recorded and before complete runs.
         replyOk(command, result.json());
         // Recorded before the command completes.
         forward(command, args, true, result.json(), null);
         result.complete();
      } catch (final NumberFormatException e) {
         final String error = "not a number: " + e.getMessage();
         reportFailure(command, args, error);
      } catch (final IOException e) {
         final String error = "could not read: " + e.getMessage();
         reportFailure(command, args, error);
      } catch (final InterruptedException e) {
         // The interrupt flag is set again so the reader thread can still see it.
         Thread.currentThread().interrupt();
         reportFailure(command, args, "interrupted");
      } catch (final RuntimeException e) {
         // Falls back to the exception's toString when it has no message.
         final String error = e.getMessage() != null ? e.getMessage() : e.toString();
         reportFailure(command, args, error);
      }
   }


   private void reportFailure(final String command, final Map args, final String error)
   {
      // The failure is recorded before the error reply is sent.
      forward(command, args, false, null, error);
      replyError(command, error);
   }


   /** Records the command, except the session command and a successful note. */
   private void forward(final String command, final Map args, final boolean ok,
                        final String result, final String error)
   {
      // The session command is never recorded, and note is recorded only when it failed.
      if (!"session".equals(command) && !("note".equals(command) && ok)) {
         host.getCommandRunner().record(command, args, ok, result, error);
      }
   }


   private void replyOk(final String command, final String json)
   {
      assert FloatAgentDebugModule.checkWithReason(json != null,
         "a read reports why it could not answer by throwing, never by null");
      // The builder is sized for the result plus the envelope around it.
      final StringBuilder reply = new StringBuilder(json.length() + 64);
      reply.append("{ ");
      Json.field(reply, true, "ok", true);
      Json.stringField(reply, false, "command", command);
      Json.rawField(reply, false, "result", json);
      reply.append(" }");
      send(reply.toString());
   }


   private void replyError(final String command, final String error)
   {
      final StringBuilder reply = new StringBuilder(128);
      reply.append("{ ");
      Json.field(reply, true, "ok", false);
      Json.stringField(reply, false, "command", command);
      Json.stringField(reply, false, "error", error);
      reply.append(" }");
      send(reply.toString());
   }


   private void send(final String json)
   {
      // Replies are serialized on the writer, so two sends never interleave.
      synchronized (writer) {
         // Newlines are dropped so a reply stays on one line.
         writer.println(json.replace("\n", ""));
         writer.flush();
      }
   }


   /**
    * Each %XX becomes one char, so "a%20b" gives "a b"; a multi-byte UTF-8 sequence such as
    * "%C3%A9" becomes two chars, one per byte. A '%' without two characters after it, or followed
    * by text that is not hex, is kept as it was given.
    */
   private static String percentDecode(final String value)
   {
      if (value.indexOf('%') < 0) {
         return value;
      }
      final StringBuilder out = new StringBuilder(value.length());
      for (int i = 0; i < value.length(); i++) {
         final char c = value.charAt(i);
         if (c == '%' && i + 2 < value.length()) {
            try {
               out.append((char) Integer.parseInt(value.substring(i + 1, i + 3), 16));
               i += 2;
               continue;
            } catch (final NumberFormatException ignored) {
               // Not an escape - keep the % as it was given.
            }
         }
         out.append(c);
      }
      return out.toString();
   }


   // ---------------------------------------------------------------------------
   // Lifecycle
   // ---------------------------------------------------------------------------

   @Override
   public void close()
   {
      // The flag is set before the socket is closed, so the read failure that follows ends the
      // loop instead of being retried.
      closed = true;
      try {
         socket.close();
      } catch (final IOException ignored) {
         // The connection is being torn down anyway.
      }
   }


   @Override
   public void join()
   {
      try {
         // Waits for the reader loop to finish, including its removal from the host.
         thread.join();
      } catch (final InterruptedException e) {
         Thread.currentThread().interrupt();
      }
   }
}
