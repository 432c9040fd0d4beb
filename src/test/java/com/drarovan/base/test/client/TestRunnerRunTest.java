/*
 * Runs the test runner end to end against a fake application whose reply for each test ("pass",
 * "fail", "hang", "log") is chosen by the test, then checks the run's boolean result and the files
 * it writes: the summary text, the XML report and the results file. The run helper builds a
 * disposer that connects a local client to the fake application's port. It then parses the
 * command-line options and fails if any are left over before the runner starts. Two tests chain
 * runs by giving the first run's results file to the second as --prev-test-results, so the second
 * summary can report changes against it.
 */
package com.drarovan.base.test.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.ClientState;

class TestRunnerRunTest
{
   /**
    * JUnit gives each test a fresh temporary directory, so result, summary and report files from
    * one test cannot be read by another.
    */
   @TempDir
   Path dir;

   /** Runs the runner with the given options against a fake application giving these replies. */
   private boolean run(final Map<String, String> replies, final String... args) throws IOException
   {
      final FakeApplication application = new FakeApplication(replies);
      // The disposer supplies the runner's client: a connection to the fake application, with
      // isReady always answering false and no resources to release.
      final ClientDisposer disposer = new ClientDisposer() {
         @Override
         public boolean isReady()
         {
            return false;
         }

         @Override
         protected TestClient newClient(final TestRunnerEventQueue config) throws IOException
         {
            // Every client connects under the name "fake", which is why the results file read back
            // later lists exactly one test name, "fake".
            return TestClient.connectLocal(config, application.getPort(), "fake", null, "");
         }

         @Override
         public void releaseResources()
         {
         }
      };
      final TestRunnerOptions options = new TestRunnerOptions();
      final List<String> remaining = new ArrayList<>();
      // Arguments the options do not recognise are collected in remaining; checking that it is
      // empty makes a misspelled option fail the test instead of being ignored.
      options.parseArguments(List.of(args), remaining);
      assertEquals(List.of(), remaining);
      return new TestRunner(disposer, options).run();
   }

   private String file(final String name)
   {
      return dir.resolve(name).toString();
   }

   private static int count(final String text, final String part)
   {
      // Splitting with limit -1 keeps trailing empty pieces, so "a<x>b<x>" gives ["a", "b", ""]
      // and a count of 2; without it the trailing piece would be dropped and the count would be 1.
      // Pattern.quote makes "<" and quotes match literally.
      return text.split(Pattern.quote(part), -1).length - 1;
   }

   @Test
   void reportsRegressionsAgainstThePreviousResults() throws IOException
   {
      // The first run has all three tests passing, so it returns true, and its results file
      // becomes the baseline.
      assertTrue(run(Map.of("testA", "pass", "testB", "pass", "testC", "pass"),
         "--timeout", "30", "--test-results", file("first.results")));

      // Against that baseline, testB fails and testC hangs, so the run returns false and both
      // count as regressions: "Failed: 2(+2)" is two failures, two more than the baseline's none.
      assertFalse(run(Map.of("testA", "pass", "testB", "fail", "testC", "hang"),
         "--timeout", "30", "--prev-test-results", file("first.results"), "--test-results", file("second.results"),
         "--summary", file("summary.txt"), "--xml-report", file("report.xml")));

      final String summary = Files.readString(dir.resolve("summary.txt"), StandardCharsets.UTF_8);
      assertTrue(summary.contains("Regression analysis since Linux build-7"), summary);
      assertTrue(summary.contains("2 tests regressed!"), summary);
      // The failing reply also raises one Java assertion, attributed to testB by its suite path.
      assertTrue(summary.contains("1 Java assertions are new!"), summary);
      assertTrue(summary.contains("caused 1 tests to fail and failed 1 times (First test Suite/testB)."), summary);
      assertTrue(summary.contains("2 / 3 tests failed:"), summary);
      assertTrue(summary.contains("Total Tests: 3    Failed: 2(+2)    Passed: 1    Not Run: 0    Crashed: 0    Hung: 1"
         + "    Java Asserts: 1(+1) hit 1(+1)"), summary);

      final String report = Files.readString(dir.resolve("report.xml"), StandardCharsets.UTF_8);
      // In the XML report the hang counts as a failure, so two failure elements appear and one of
      // them carries the hang message.
      assertTrue(report.contains("<testsuite name=\"Suite\" tests=\"3\" failures=\"2\""), report);
      assertEquals(3, count(report, "<testcase "));
      assertEquals(2, count(report, "<failure"));
      assertEquals(1, count(report, "<failure message=\"The test hung\"/>"));

      // The results file reads back with its tests, outcomes and hang.
      final TestState state = TestState.loadFromFile(new File(file("second.results")), new ClientState(18));
      assertEquals(List.of("fake"), state.getTestNames());
      assertEquals(3, state.getTests("fake").size());
      // A summary rebuilt from the stored serializer finds tests by "Suite/name" paths and lists
      // only testC as hung.
      final TestSummary stored = new TestSummary(state.getSerializer());
      assertEquals(3, stored.getTests().size());
      assertEquals(List.of("Suite/testC"), stored.getHung().stream().map(ClientDelegate::getPath).toList());
      assertEquals("Suite/testA", stored.findTest("Suite/testA").getPath());
      assertEquals(TestOutcome.PASSED, stored.findTest("Suite/testA").getStatus().getValue());
      assertEquals(TestOutcome.FAILED, stored.findTest("Suite/testB").getStatus().getValue());
   }

   @Test
   void aNitroAssertionGoneSinceThePreviousResultsIsReportedFixed() throws IOException
   {
      // In the first run testA's "log" reply leaves one Nitro assertion in the baseline, even
      // though every test passes.
      run(Map.of("testA", "log", "testB", "pass", "testC", "pass"), "--timeout", "30", "--test-results", file("first.results"));
      run(Map.of("testA", "pass", "testB", "pass", "testC", "pass"),
         "--timeout", "30", "--prev-test-results", file("first.results"), "--summary", file("summary.txt"));

      final String summary = Files.readString(dir.resolve("summary.txt"), StandardCharsets.UTF_8);
      // The second run no longer hits that assertion, so it is reported fixed; "0(-1)" is the new
      // count followed by the change since the baseline.
      assertTrue(summary.contains("1 Nitro assertions were fixed"), summary);
      assertTrue(summary.contains("Nitro Asserts: 0(-1)"), summary);
   }

   @Test
   void aShardWhoseTestsPassPasses() throws IOException
   {
      // Only testB is in the second shard of three: the others are neither run nor counted.
      assertTrue(run(Map.of("testA", "fail", "testB", "pass", "testC", "fail"),
         "--timeout", "30", "--shard", "2/3", "--summary", file("summary.txt")));

      final String summary = Files.readString(dir.resolve("summary.txt"), StandardCharsets.UTF_8);
      // With shard 2/3 only testB is counted, so the "fail" replies of testA and testC never reach
      // the total of 1.
      assertTrue(summary.contains("Total Tests: 1    Failed: 0    Passed: 1    Not Run: 0"), summary);
   }

   @Test
   void reportsARunThatOutlastsItsTimeout() throws IOException
   {
      // A 0.3-second timeout with testA hanging keeps the run from finishing, so it returns false
      // and the summary names the exceeded --timeout value.
      assertFalse(run(Map.of("testA", "hang", "testB", "pass", "testC", "pass"),
         "--timeout", "0.3", "--summary", file("summary.txt")));

      final String summary = Files.readString(dir.resolve("summary.txt"), StandardCharsets.UTF_8);
      assertTrue(summary.contains("ERROR: The run did not finish within its --timeout of 0.3 secs"), summary);
   }
}
