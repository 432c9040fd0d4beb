/*
 * Tracks a single leaf test through the status value and the inherited started, passed and
 * finished flags. dispatch hands the test to the executor on its matching attempt, and queue,
 * start and complete then move it from QUEUED to RUNNING to PASSED or FAILED; skipWithReason
 * instead marks it NOT_RUN with a reason. writeTo and the reading constructor share one binary
 * field order, and writeReport renders a JUnit-style XML testcase element. Copying, reading and
 * writing all turn QUEUED or RUNNING into NOT_RUN, so a stored or copied test never looks in
 * flight.
 */
package com.drarovan.base.test.client;

import java.io.IOException;
import java.io.Writer;
import java.util.function.Consumer;
import java.util.function.Predicate;

import com.drarovan.base.async.AsyncTaskCompletedListener;
import com.drarovan.base.io.DataInputReader;
import com.drarovan.base.io.DataOutputWriter;
import unnamed.CrashMarker;
import unnamed.ObjectValue;
import unnamed.FailureRecord;
import unnamed.Check;
import unnamed.Incident;
import unnamed.TestMessage;
import unnamed.ClientState;
import unnamed.Severity;
import unnamed.ObjectSetting;

/**
 * A single test case; a leaf in the test tree.
 */
public class JUnitTestCase extends ClientDelegate
{
   /**
    * Starts as NOT_RUN, so a new test counts as pending until complete sets PASSED or FAILED.
    */
   private final ObjectSetting< TestOutcome > status = new ObjectSetting<>(TestOutcome.NOT_RUN);
   private final double duration;
   private final boolean expectFailure;
   /**
    * The retry round this test belongs to; dispatch enqueues it only when the requested retry
    * count equals this value.
    */
   private final int attempt;
   private boolean retryable;
   /** False for a test that runs only in a run that names it (TestMethod.enabledByDefault). */
   boolean enabledByDefault = true;

   /**
    * Set by skipWithReason and cleared by start; when it is non-null, a NOT_RUN test is reported
    * as an error carrying this reason instead of as skipped.
    */
   private String      notRunReason;
   /**
    * Client that finished the test, set in complete; once set, it takes precedence in getClient
    * and supplies the counter written by writeTo.
    */
   private TestClient completion;
   /**
    * Name of the client that last started the test; the empty string means no host is known and
    * suppresses the host text in names and reports.
    */
   private String      runHost = "";

   JUnitTestCase(final String indexName, final String diskPath, final String testName,
                 final String url, final double duration, final boolean expectFailure,
                 final int attempt, final boolean retryable)
   {
      super(indexName, diskPath, testName, url);

      assert Check.require(indexName != null);
      assert Check.require(!indexName.isEmpty());
      assert Check.require(duration >= 0);

      this.duration = duration;
      this.expectFailure = expectFailure;
      this.attempt = attempt;
      this.retryable = retryable;
   }

   /**
    * Copies settings and the last outcome but not the completing client or the skip reason, so the
    * copy falls back to the inherited client and reports a NOT_RUN status as skipped.
    */
   JUnitTestCase(final JUnitTestCase source)
   {
      super(source);

      duration = source.duration;
      expectFailure = source.expectFailure;
      attempt = source.attempt;
      retryable = source.retryable;
      enabledByDefault = source.enabledByDefault;
      TestOutcome initialStatus = source.status.getValue();
      if (initialStatus == TestOutcome.QUEUED || initialStatus == TestOutcome.RUNNING)
      {
         // Queued and running tests get stopped
         initialStatus = TestOutcome.NOT_RUN;
      }
      status.setValue(initialStatus);

      // Passing follows the copied status, so the passed flag and the status always agree.
      passed.setBoolValue(initialStatus == TestOutcome.PASSED);
      finished.setBoolValue(initialStatus == TestOutcome.PASSED
         || initialStatus == TestOutcome.FAILED);

      runHost = source.runHost;
   }

   public JUnitTestCase copy()
   {
      return new JUnitTestCase(this);
   }

   @Override
   public boolean isContainer()
   {
      return false;
   }

   /**
    * Hands this test to the executor if it is a target of the given attempt.
    */
   @Override
   protected void dispatch(final int retryCount, final AsyncTaskCompletedListener callback,
      final Predicate< ClientDelegate > isTarget)
   {
      assert Check.require(isOwnerThread());

      // Both conditions must hold: a test that the predicate selects but that belongs to a
      // different attempt is treated like a non-target and only completes the callback.
      if (isTarget.test(this)
         && retryCount == attempt)
      {
         final TestOutcome currentStatus = status.getValue();
         if (currentStatus == TestOutcome.QUEUED || currentStatus == TestOutcome.RUNNING)
         {
            if (callback != null)
            {
               // A second dispatch of an in-flight test is rejected through the callback rather
               // than enqueued twice; with a null callback it is silently ignored.
               callback.taskFailed("Test is already queued or running");
            }
         }
         else
         {
            getExecutor().enqueue(this, callback);
         }

         assert Check.require(status.getValue() == TestOutcome.QUEUED
            || status.getValue() == TestOutcome.RUNNING
            || status.getValue() == TestOutcome.FAILED);
      }
      else if (callback != null)
      {
         // Non-targets report success right away, so a caller waiting on the callback is not left
         // waiting on tests that will not run.
         callback.taskCompleted();
      }
   }

   /**
    * Forget about previous results.
    */
   void clearResults()
   {
      results.clear();
   }

   public ObjectValue<TestOutcome> getStatus()
   {
      return status;
   }

   /**
    * Marks the test as waiting in the executor; it must not already be started, and it resets
    * finished so an earlier result no longer counts.
    */
   protected void queue(final TestExecutor executorCallback)
   {
      assert Check.require(isOwnerThread());
      assert Check.require(!started.getBoolValue());
      assert Check.require(executorCallback != null);

      started.setBoolValue(false);
      finished.setBoolValue(false);
      status.setValue(TestOutcome.QUEUED);
   }

   /**
    * Prepare to run this test.
    */
   protected void start(final TestClient transportCallback)
   {
      assert Check.require(isOwnerThread());
      assert Check.require(!started.getBoolValue());
      assert Check.require(transportCallback != null);

      // Records which client runs the test, so later names and reports can say where it ran.
      runHost = transportCallback.getName();
      notRunReason = null;
      started.setBoolValue(true);
      passed.setBoolValue(false);
      finished.setBoolValue(false);
      status.setValue(TestOutcome.RUNNING);
      // Earlier messages are dropped so that crash, hang and incident checks only see output from
      // this run.
      results.clear();
   }

   protected void skipWithReason(final String reason)
   {
      assert Check.require(reason != null);
      notRunReason = reason;
      // The reason is also stored as a failure record, so it appears among the test's messages as
      // well as in the report.
      addFailure(new FailureRecord(reason, true, false, Thread.currentThread().getStackTrace()));
      started.setBoolValue(false);
      passed.setBoolValue(false);
      finished.setBoolValue(false);
      status.setValue(TestOutcome.NOT_RUN);
      elapsed.setDoubleValue(0);
   }

   /**
    * Abandons a started run by clearing the started flag and the collected messages; status is not
    * touched here.
    */
   protected void resetRun()
   {
      assert Check.requireState(isOwnerThread());
      assert Check.requireState(started.getBoolValue());
      started.setBoolValue(false);
      results.clear();
   }

   protected void complete(final TestClient callback,
      final double elapsedSeconds, final String fatalError)
   {
      assert Check.require(isOwnerThread());

      // Without a fatal error, a normal test passes unless reportAt(Severity.ERROR) is true, and
      // an expect-failure test passes only when it is true. A fatal error always fails the test
      // and is stored as a failure record.
      boolean isPassing = true;
      if (fatalError == null)
      {
         if (!isExpectFailure())
         {
            if (reportAt(Severity.ERROR))
            {
               isPassing = false;
            }
         }
         else
         {
            isPassing = false;
            if (reportAt(Severity.ERROR))
            {
               isPassing = true;
            }
         }
      }
      else
      {
         isPassing = false;
         addFailure(new FailureRecord(fatalError, true, false, Thread.currentThread().getStackTrace()));
      }
      // Status, flags and elapsed time are set together, so passed always matches PASSED and
      // finished is true for either result.
      started.setBoolValue(false);
      passed.setBoolValue(isPassing);
      finished.setBoolValue(true);
      status.setValue(isPassing ? TestOutcome.PASSED : TestOutcome.FAILED);
      elapsed.setDoubleValue(elapsedSeconds);

      completion = callback;
   }

   public boolean isExpectFailure()
   {
      return expectFailure;
   }

   public int getAttempt()
   {
      return attempt;
   }

   /**
    * Reads a test case stored with the given schema version.
    */
   JUnitTestCase(final DataInputReader input, final ClientState required,
                 final int schemaVersion) throws IOException
   {
      super(input, required, schemaVersion);

      if (schemaVersion >= 0x0e)
      {
         duration = input.readDouble();
      }
      else
      {
         duration = 0;
      }
      expectFailure = input.readBoolean();
      if (schemaVersion >= 0x0f)
      {
         attempt = input.readInt();
      }
      else
      {
         attempt = 0;
      }
      if (schemaVersion >= 0x10)
      {
         retryable = input.readBoolean();
      }
      else
      {
         retryable = true;
      }
      // The status ordinal comes before the run host, matching the order used by writeTo.
      final int ordinal = input.readInt();
      if (schemaVersion >= 0x0c)
      {
         runHost = input.readString();
      }
      else
      {
         runHost = "";
      }
      // Relies on TestOutcome keeping the ordinal order it had when written; an ordinal outside
      // the enum's range throws ArrayIndexOutOfBoundsException.
      TestOutcome readStatus = TestOutcome.values()[ordinal];
      if (readStatus == TestOutcome.QUEUED || readStatus == TestOutcome.RUNNING)
      {
         // Queued and running tests get stopped
         readStatus = TestOutcome.NOT_RUN;
      }
      if (readStatus != TestOutcome.NOT_RUN)
      {
         // When a completed test has a recorded failure, the stored status is replaced: it becomes
         // PASSED if failure was expected and FAILED otherwise.
         if (getFailure() != null)
         {
            readStatus = expectFailure ? TestOutcome.PASSED : TestOutcome.FAILED;
         }
      }

      status.setValue(readStatus);
      passed.setBoolValue(readStatus == TestOutcome.PASSED);
      finished.setBoolValue(
         readStatus == TestOutcome.PASSED
         || readStatus == TestOutcome.FAILED);
   }

   @Override
   public void writeTo(final DataOutputWriter output, final ClientState required)
      throws IOException
   {
      assert Check.require(isOwnerThread());

      // After completion, the completing client's test counter replaces the required state passed
      // in by the caller.
      super.writeTo(output, completion != null ? completion.getTestCounter() : required);
      output.writeDouble(duration);
      output.writeBoolean(expectFailure);
      output.writeInt(attempt);
      output.writeBoolean(retryable);
      TestOutcome writeStatus = status.getValue();
      if (writeStatus == TestOutcome.QUEUED || writeStatus == TestOutcome.RUNNING)
      {
         writeStatus = TestOutcome.NOT_RUN;
      }

      output.writeInt(writeStatus.ordinal());
      output.writeString(runHost);
   }

   @Override
   public int countTests()
   {
      final int[] result = new int[1];
      // Counts through forEachTest, which visits only this test, so the result is 1.
      forEachTest(ignored -> result[0]++);
      return result[0];
   }

   @Override
   public int countPassed()
   {
      return getStatus().getValue() == TestOutcome.PASSED ? 1 : 0;
   }

   @Override
   public int countFailed()
   {
      return getStatus().getValue() == TestOutcome.FAILED ? 1 : 0;
   }

   @Override
   public int countErrors()
   {
      // Errors are never counted for a single test; crashes, hangs and incidents have their own
      // counters.
      return 0;
   }

   @Override
   public int countPending()
   {
      return isPending() ? 1 : 0;
   }

   @Override
   public int countIncidents()
   {
      return hasIncident() ? 1 : 0;
   }

   @Override
   public int countCrashed()
   {
      return hasCrashed() ? 1 : 0;
   }

   public boolean hasCrashed()
   {
      return results.stream().anyMatch(result -> result instanceof CrashMarker);
   }

   @Override
   public int countHung()
   {
      return hasHung() ? 1 : 0;
   }

   public boolean hasHung()
   {
      // A hang is recorded as an Incident flagged as a failure, while hasIncident counts any
      // Incident.
      return results.stream().anyMatch(JUnitTestCase::isFailureMarker);
   }

   private static boolean isFailureMarker(final TestMessage result)
   {
      return result instanceof Incident && ((Incident)result).isFailure();
   }

   public boolean isPending()
   {
      final TestOutcome currentStatus = getStatus().getValue();
      // NOT_RUN, QUEUED and RUNNING all count as pending.
      return currentStatus != TestOutcome.PASSED && currentStatus != TestOutcome.FAILED;
   }

   @Override
   protected TestClient getClient()
   {
      return completion != null ? completion : super.getClient();
   }

   public boolean hasIncident()
   {
      for (final TestMessage entry : results)
      {
         if (entry instanceof Incident)
         {
            return true;
         }
      }
      return false;
   }

   @Override
   public void forEachTest(final Consumer consumer)
   {
      assert Check.require(isOwnerThread());

      consumer.accept(this);
   }

   @Override
   public void forEachDescendant(final Consumer consumer)
   {
      assert Check.require(isOwnerThread());

      consumer.accept(this);
   }

   @Override
   protected void writeReport(final Writer writer) throws IOException
   {
      assert Check.require(isOwnerThread());

      // The suite path becomes the dotted classname, for example "a/b/c" becomes "a.b.c".
      final String suiteName = getSuite().getPath().replace("/", ".");
      writer.write("   <testcase name=\"" + escapeXml(getTestName()) + "\" classname=\""
         + escapeXml(suiteName) + "\" time=\""
         + escapeXml(String.valueOf(elapsed.getDoubleValue()))
         + "\">\n");

      final TestOutcome reportStatus = status.getValue();
      switch (reportStatus)
      {
      case PASSED:
         break;
      case FAILED:
         // A crash is reported in preference to a hang when both markers are present.
         if (hasCrashed())
         {
            writer.write("      <failure message=\"The application crashed running this test\"/>\n");
         }
         else if (hasHung())
         {
            writer.write("      <failure message=\"The test hung\"/>\n");
         }
         else
         {
            writer.write("      <failure/>\n");
         }
         break;
      case NOT_RUN:
         if (notRunReason == null)
         {
            writer.write("      <skipped/>\n");
         }
         else
         {
            writeError(writer, "Not run: " + notRunReason);
         }
         break;
      case QUEUED:
         writeError(writer, "Still queued when the run ended");
         break;
      case RUNNING:
         writeError(writer, "Still running on " + runHost + " when the run ended");
         break;
      }
      // Captured output is written only when there are messages, preceded by the run host when one
      // is known.
      if (results.size() > 0)
      {
         writer.write("      <system-out>");
         if (!runHost.isEmpty())
         {
            writer.write(escapeXml("Run on " + runHost + "\n"));
         }
         writer.write(escapeXml(captureOutput(true)));
         writer.write("</system-out>\n");
      }
      writer.write("   </testcase>\n");
   }

   private static void writeError(final Writer writer, final String message) throws IOException
   {
      // Double quotes are swapped for single quotes before escaping, so the message keeps readable
      // quoting inside the attribute.
      writer.write("      <error message=\"" + escapeXml(message.replace("\"", "'")) + "\"/>\n");
   }

   /**
    * Returns the host that ran the test.
    */
   public String getRunHost()
   {
      return runHost;
   }

   @Override
   String decorateName(final String path)
   {
      String result = super.decorateName(path);
      if (!runHost.isEmpty())
      {
         // For example, a path decorated as "name" becomes "name on host1" when runHost is
         // "host1".
         result += " on " + runHost;
      }
      return result;
   }

   /**
    * Execution time.
    */
   public double getDuration()
   {
      // A duration of zero means none is recorded, so the executor's estimate is used instead; if
      // no executor is present and assertions are off, the result is 0.
      if (duration > 0)
      {
         return duration;
      }

      // Without a known duration, use the executor's estimate.
      final TestExecutor priorityStore = getExecutor();
      assert Check.require(priorityStore != null);
      return priorityStore != null ? priorityStore.estimatedDuration() : 0;
   }

   public boolean isRetryable()
   {
      return retryable;
   }

   public boolean isEnabledByDefault()
   {
      return enabledByDefault;
   }

   @Override
   public ClientDelegate copyDelegate()
   {
      return copy();
   }
}
