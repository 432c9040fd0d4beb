/*
 * Starts numbered test bots. Each newClient call takes the next index from a counter that starts
 * at 1 and fills the {port} and {test-bot} placeholders in the command templates. It then builds a
 * connection for that port, records it and only then connects. Subclasses can add placeholder
 * values through addBotVariables. releaseResources takes and clears the recorded connections under
 * the list's lock, then releases each one.
 */
package com.drarovan.base.test.client;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.Checks;
import com.drarovan.base.test.client.TestRunnerEventQueue;

public class TestBotConnector extends ClientDisposer {

   public TestBotConnector(List<String> commandTemplates, int basePort, final String host, String workingDirectory) {
      this.commandTemplates = commandTemplates;
      this.basePort = basePort;
      this.host = host;
      this.workingDirectory = workingDirectory;
   }

   @Override
   public boolean isReady() {
      return true;
   }

   @Override
   public final TestClient newClient(final TestRunnerEventQueue config) throws IOException {
      // getAndIncrement gives every concurrent caller a distinct index, so two bots never get the
      // same port.
      return connectBot(config, botCounter.getAndIncrement());
   }

   protected TestClient connectBot(final TestRunnerEventQueue config, final int botIndex) throws IOException
   {
      assert Checks.check(config != null);
      assert Checks.check(botIndex >= 1);

      Checks.log.info("Establishing connection for test bot " + botIndex);

      final Map<String, String> variables = new HashMap<>();

      // Bots get consecutive ports: with basePort 2345, bot 1 uses 2345 and bot 3 uses 2347.
      final int port = this.basePort + botIndex - 1;
      variables.put("port", String.valueOf(port));
      variables.put("test-bot", String.valueOf(botIndex));

      // Called after the defaults are put, so a subclass entry for "port" replaces the value in
      // the command text, but the connection still receives the local port computed above.
      addBotVariables(variables, botIndex);

      final List<String> command = substituteVariables(variables);

      final TestBotConnection botConnection =
         new ReportFilterSetting(this, command, port, "TestBot" + botIndex, host, workingDirectory, botIndex);

      // The connection is recorded before connect runs, so releaseResources still releases it if
      // connect throws.
      synchronized (connections) {
         connections.add(botConnection);
      }

      return botConnection.connect(config);
   }

   protected void addBotVariables(Map<String, String> variables, int botIndex) {
   }

   protected void postProcessBotVariables(Map<String, String> variables, int botIndex)
   {
   }

   @Override
   public void releaseResources()
   {
      final List<TestBotConnection> connections;
      // Copying and clearing under the lock, then releasing outside it, keeps release calls from
      // holding the lock and releases no connection twice.
      synchronized (this.connections) {
         connections = new ArrayList<>(this.connections);
         this.connections.clear();
      }

      for (final TestBotConnection connection : connections) {
         connection.release();
      }
   }

   private List<String> substituteVariables(final Map<String, String> variables)
   {
      final List<String> result = new ArrayList<>(commandTemplates.size());
      for (final String commandTemplate : commandTemplates) {
         final List<String> vars = findVariableNames(commandTemplate);
         if (vars.isEmpty()) {
            result.add(commandTemplate);
         }
         else {
            String command = commandTemplate;
            for (final String var : vars) {
               final String value = variables.get(var);
               // An undefined placeholder is logged and left in the argument as literal "{name}"
               // text.
               if (value == null) {
                  Checks.log.error("Variable " + var + " has not been defined but is used by command argument " + commandTemplate);
               }
               else {
                  command = command.replace("{" + var + "}", value);
               }
            }
            result.add(command);
         }
      }
      return result;
   }

   /**
    * Returns the text between each '{' and the next '}', scanning left to right: "--port={port}"
    * gives ["port"]. An unmatched '{' ends the scan, and "{a{b}" gives "a{b".
    */
   private static List<String> findVariableNames(final String command)
   {
      final List<String> names = new ArrayList<>(2);

      int start = 0;
      while (true) {
         final int openPos = command.indexOf('{', start);
         if (openPos < 0)
            break;

         final int closePos = command.indexOf('}', openPos + 1);
         if (closePos < 0)
            break;

         names.add(command.substring(openPos + 1, closePos));
         start = closePos + 1;
      }

      return names;
   }

   private final int basePort;
   private final AtomicInteger botCounter = new AtomicInteger(1);

   private final List<String> commandTemplates;
   private final List<TestBotConnection> connections = new ArrayList<>();
   private final String host;
   private final String workingDirectory;
}
