/*
 * Tests TestRunnerOptions in-process and the runner's main in a separate JVM. The in-process test
 * gives each option once and checks the parsed values. Shard numbers become zero-based indices,
 * durations with units become seconds, and the command after -- is left untouched. The JVM tests
 * first clear the runner's environment variables so only the given ones apply, then check the exit
 * code and the printed text.
 */
package com.drarovan.base.test.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class TestRunnerOptionsTest
{
   @Test
   void parsesTheOptionsAndKeepsTheBotCommand()
   {
      final TestRunnerOptions options = new TestRunnerOptions();
      final List<String> remaining = new ArrayList<>();
      // Shards 2 and 4 of 5 are stored zero-based as 1 and 3; 2m becomes 120 s and 30s becomes 30
      // s.
      options.parseArguments(List.of("--port", "9000", "--processes", "4", "--shard", "2, 4/5", "--timeout", "2m",
         "--startup-delay", "30s", "--include-all-tests-in-output-zip", "--summary", "out/summary.txt",
         "--option", "a=b=c", "--option", "flag", "--", "app", "--test-port={port}"), remaining);

      assertEquals(9000, options.getBasePort());
      assertEquals(4, options.getProcesses());
      assertArrayEquals(new int[] { 1, 3 }, options.getShardIndices());
      assertEquals(5, options.getShardCount());
      assertEquals(120.0, options.getTimeout());
      assertEquals(30.0, options.getStartupDelay());
      assertTrue(options.isIncludeAllTests());
      // The flag takes no value, so the option after it is still read.
      assertEquals(new File("out/summary.txt").getAbsoluteFile(), options.getSummary());
      // A value splits at its first =, so a=b=c keeps b=c as the value, and an option without =
      // maps to an empty string.
      assertEquals(Map.of("a", "b=c", "flag", ""), options.getOptions());
      // Parsing stops at --, which stays in the remaining list together with everything after it,
      // the {port} placeholder included.
      assertEquals(List.of("--", "app", "--test-port={port}"), remaining);
   }

   /** Runs the runner's main in a new JVM with the given environment variables. */
   private static Result runMain(final Map<String, String> environment, final String... args)
      throws IOException, InterruptedException
   {
      // Uses the same java binary and the class path the runner class was loaded from.
      final List<String> command = new ArrayList<>(List.of(
         new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
         new File(TestRunner.class.getProtectionDomain().getCodeSource().getLocation().getPath()).getPath(),
         TestRunner.class.getName()));
      command.addAll(List.of(args));
      final ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true);
      // Inherited BWTEST_ and EXECUTOR_NUMBER variables are removed so the environment of the
      // build running the tests cannot change the result.
      builder.environment().keySet().removeIf(name -> name.startsWith("BWTEST_") || name.equals("EXECUTOR_NUMBER"));
      builder.environment().putAll(environment);
      final Process process = builder.start();
      // All output is read before waitFor, so the child cannot block on a full pipe.
      final String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
      return new Result(process.waitFor(), output);
   }

   private record Result(int exitCode, String output) {}

   @Test
   void refusesAnUnknownOption() throws Exception
   {
      final Result result = runMain(Map.of(), "--port", "2345", "--bogus");
      // An unknown option exits with code 2, and its name starts the output.
      assertEquals(2, result.exitCode(), result.output());
      assertTrue(result.output().startsWith("Unknown option --bogus"), result.output());
   }

   @Test
   void takesTheVariablesAndSaysWhenNoApplicationIsReachable() throws Exception
   {
      final int port;
      // The port is taken and released at once, so nothing is expected to listen there when the
      // runner tries it.
      try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
         port = socket.getLocalPort();
      }
      final Result result = runMain(Map.of("BWTEST_BASE_PORT", String.valueOf(port), "BWTEST_PARALLEL_COUNT", "3"));
      assertEquals(1, result.exitCode(), result.output());
      assertTrue(result.output().contains("Using 3 processes to run tests"), result.output());
      // Three processes use three consecutive ports from the base: port to port + 2.
      assertTrue(result.output().contains("Test bots will use ports " + port + " to " + (port + 2)), result.output());
      assertTrue(result.output().contains("Could not connect to the application under test on port " + port), result.output());
   }
}
