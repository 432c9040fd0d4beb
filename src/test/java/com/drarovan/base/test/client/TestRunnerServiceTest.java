/*
 * Runs TestRunner in-process against the program started by RunningStudioApp, reached through
 * TestRunnerService's port. Each test parses its arguments, runs, and then reads the XML report or
 * summary it asked for. The checks are that a named test passes, that a test off by default is
 * skipped in a category run but runs when named, and that an unknown path fails the run with its
 * reason.
 */
package com.drarovan.base.test.client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.flt.app.RunningStudioApp;
import com.drarovan.flt.app.testing.TestRunnerService;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** TestRunner reaches the test server that the program's start opens on a free port, and reads its tree (the build sets BWTEST_DATA). */
class TestRunnerServiceTest extends RunningStudioApp {
   @TempDir
   Path dir;

   /** Runs TestRunner with the arguments against the running program, which it leaves running. */
   private static boolean runTests(final String... args) {
      final TestRunnerOptions options = new TestRunnerOptions();
      // Any arguments left over are collected and ignored.
      options.parseArguments(List.of(args), new ArrayList<>());
      // RunningApplication connects to the program that is already running, on that port.
      return new TestRunner(new TestRunner.RunningApplication(TestRunnerService.instance().getPort()), options).run();
   }

   @Test
   void aTestOfTheProgramsSuiteRunsThroughTheServerAndPasses() throws IOException {
      final Path xml = dir.resolve("junit.xml");
      assertTrue(runTests("--test", "TrackOperationTests/testTrackGrouping", "--xml-report", xml.toString()));
      assertTrue(Files.readString(xml).contains("testTrackGrouping"), Files.readString(xml));
   }

   @Test
   void aTestOffByDefaultRunsOnlyInARunThatNamesIt() throws IOException {
      // OperatingSystemTests' one test is off by default: a run of its category skips it, one naming it runs it.
      final Path category = dir.resolve("category.xml");
      // Only the category run's report is checked, not its result.
      runTests("--test-category", "Platform", "--xml-report", category.toString());
      // A skipped test shows a time of 0.0 and a skipped element; the match includes the report's
      // newline and indent, so a change in layout breaks it.
      assertTrue(Files.readString(category).contains("\"testCanOpenLotsOfFiles\" classname=\"OperatingSystemTests\" time=\"0.0\">\n      <skipped/>"),
         Files.readString(category));
      final Path named = dir.resolve("named.xml");
      assertTrue(runTests("--test", "OperatingSystemTests/testCanOpenLotsOfFiles", "--xml-report", named.toString()));
      // Naming the test runs it: one test, with nothing failed, errored or skipped.
      assertTrue(Files.readString(named).contains("tests=\"1\" failures=\"0\" errors=\"0\" skipped=\"0\""), Files.readString(named));
   }

   @Test
   void aTestPathThatIsNotInTheSuiteFailsTheRunWithTheReason() throws IOException {
      // The runner reached the program's test server and read its tree: the path is looked up in it.
      final Path summary = dir.resolve("summary.txt");
      // The unknown path makes run return false, and the reason is written to the summary.
      assertFalse(runTests("--test", "TrackOperationTests/noSuchTest", "--summary", summary.toString()));
      assertTrue(Files.readString(summary).contains("There is no test or test node called TrackOperationTests/noSuchTest"),
         Files.readString(summary));
   }
}
