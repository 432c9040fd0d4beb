/*
 * Base class for tests that drive the program's model, routing all model work through the engine
 * thread and collecting failures that happen off the test thread. get, call, exec and the create
 * methods run suppliers through TestModelObject.onEngine and wrap the results in test wrappers.
 * asyncExec queues work without waiting and stores any thrown failure via recordFailure. afterRun
 * ties these together: it drains queued tasks with a latch, closes projects through the test
 * runner, then throws one AssertionError that joins all recorded messages and carries their causes
 * as suppressed exceptions.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.base.async.AsyncTaskCompletedListener;
import com.drarovan.base.async.AsyncTimeoutException;
import com.drarovan.base.async.WaitingAsyncTaskCompletedListener;
import com.drarovan.base.testing.AnnotationBasedTest;
import com.drarovan.flt.app.StudioApp;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.packaging.manager.PackageManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import unnamed.TestSetupException;
import unnamed.AudioEvent;
import unnamed.ClipDraft;
import unnamed.HitSource;
import unnamed.Localizer;
import unnamed.TimeoutCheck;
import unnamed.ParameterEvent;
import unnamed.SceneRow;

/** A test of the program's own code. It also runs on hosts without a project unless it says otherwise. */
public abstract class DrarovanStudioTest extends AnnotationBasedTest {
   /** Failures the wrappers recorded while the test ran, with their causes (or null). */
   private final List<String> mFailures = new ArrayList<>();
   /**
    * Kept parallel to mFailures, one entry per message in the same order, and guarded by the same
    * lock.
    */
   private final List<Throwable> mFailureCauses = new ArrayList<>();
   /** True once the test handed a task to the engine thread: its end waits for it. */
   private volatile boolean mAsyncExecuted;

   public boolean shouldRunAsUnitTest() {
      return true;
   }

   /** How many undo steps the test may add between two checks of its project; no limit unless the test says. */
   public long getUndoCountLimit() {
      return Long.MAX_VALUE;
   }

   public TestRunnerService getTestRunner() {
      return TestRunnerService.instance();
   }

   /** Same as getTestRunner. */
   public TestRunnerService getTestRunnerService() {
      return getTestRunner();
   }

   public StudioApp getApplication() {
      return StudioApp.instance();
   }

   /** A new empty project, open on the engine thread. */
   public TestProject createTestProject() {
      return createTestProject(0, 0);
   }

   /** A new project with sceneCount launcher scenes and trackCount empty tracks, open on the engine thread. */
   public TestProject createTestProject(final int sceneCount, final int trackCount) {
      // The document is created, opened, given the runner as host and sized, and only then marked
      // saved, after the scene and track counts are set. For example, createTestProject(2, 3) asks
      // for two scenes and three tracks.
      final Document document = get(() -> {
         final Document created = Document.create(UUID.randomUUID().toString(), "Test Project");
         created.open();
         created.setHost(getTestRunner());
         created.setSceneCount(sceneCount);
         created.getTracks().setTrackCount(trackCount);
         created.markSaved();
         return created;
      });
      return new TestProject(this, document);
   }

   /**
    * Opens the named test project, test-data/projects/<name>.bwproject, as a document; a project
    * that is not there or cannot be read is refused.
    */
   public TestProject openTestProject(final String name) throws TestSetupException {
      return openTestProject(getTestDataFile("test-data/projects/" + name + ".bwproject").getFile(), java.util.Set.of());
   }

   /** Opens the project file as a document, with its engine active when options hold ACTIVATE_ENGINE. */
   public TestProject openTestProject(final File file, final java.util.Set<com.drarovan.flt.app.LoadOption> options) throws TestSetupException {
      final String name = com.drarovan.base.io.FileNames.getBaseName(file);
      // A missing path or a folder is refused before any engine work is queued.
      if (!file.isFile()) {
         throw new TestSetupException("no test project " + name + " at " + file);
      }
      final Document document = get(() -> {
         try {
            final Document read = com.drarovan.flt.document.file.ProjectFiles.read(file);
            read.open();
            return read;
         } catch (final java.io.IOException e) {
            // A read failure becomes null because a Supplier cannot throw a checked exception. The
            // caller then reports the project as unreadable, and the IOException's message is
            // dropped.
            return null;
         }
      });
      if (document == null) {
         throw new TestSetupException("test project " + name + " cannot be read");
      }
      final TestProject project = new TestProject(this, document);
      // The engine is activated only after the wrapper exists, and only for ACTIVATE_ENGINE. The
      // one-argument overload passes an empty set, so it never activates.
      if (options.contains(com.drarovan.flt.app.LoadOption.ACTIVATE_ENGINE)) {
         project.activateEngine();
      }
      return project;
   }

   /** The value the supplier gives on the engine thread. */
   public <T> T get(final Supplier<T> supplier) {
      return TestModelObject.onEngine(supplier);
   }

   /** The model the supplier gives on the engine thread, in a wrapper of the given class (a slot or scene in that of its kind). */
   public <T> T getTestObject(final Supplier<?> supplier, final Class<T> type) {
      final Object model = get(supplier);
      // A bare anonymous wrapper holds the model only so that wrapAs or cast can rewrap it as the
      // requested class.
      final TestModelObject wrapper = new TestModelObject(this, model) {
      };
      if (type == TestSlotOrScene.class) {
         // For TestSlotOrScene the wrapper follows the model's own type: a SceneRow becomes a
         // TestSceneRow, anything else a TestLauncherNoteSlot.
         return type.cast(wrapper.wrapAs(model, model instanceof SceneRow ? TestSceneRow.class : TestLauncherNoteSlot.class));
      }
      return cast(wrapper, type);
   }

   /** The value the callable gives on the engine thread; what it throws fails the test, with its reason. */
   public <T> T call(final Callable<T> callable) {
      return get(() -> {
         try {
            return callable.call();
         } catch (final Exception e) {
            // A null exception message is turned into the text "null" by String.valueOf. The
            // return below is reached only if fail returns.
            fail(String.valueOf(e.getMessage()), e);
            return null;
         }
      });
   }

   /** The value the supplier gives on the engine thread, which may be null. */
   public <T> T getOpt(final Supplier<T> supplier) {
      return get(supplier);
   }

   /** Hands the task to the engine thread, without waiting for it; a check it fails fails the test when it ends. */
   public void asyncExec(final Runnable task) {
      // The flag is set before queuing, so afterRun knows to wait even if the task has not started
      // yet.
      mAsyncExecuted = true;
      Localizer.eventLoop().asyncExec(() -> {
         try {
            task.run();
         } catch (final AssertionError | RuntimeException e) {
            recordFailure(String.valueOf(e.getMessage()), e);
         }
      });
   }

   /** A listener that tells listener of the end of a task in an event of its own, after the one the task ends in. */
   public AsyncTaskCompletedListener inNewEvent(final AsyncTaskCompletedListener listener) {
      return new AsyncTaskCompletedListener() {
         @Override
         public void taskCompleted() {
            // Both callbacks are requeued through asyncExec, so the listener runs in a later event
            // and its failures are recorded like any other queued task.
            asyncExec(listener::taskCompleted);
         }

         @Override
         public void onError(final Exception e) {
            asyncExec(() -> listener.onError(e));
         }
      };
   }

   /** Runs the change on the engine thread and waits for it. */
   public void exec(final Runnable change) {
      get(() -> {
         change.run();
         return null;
      });
   }

   /** The same model in a wrapper of the given class. */
   public <T> T cast(final Object value, final Class<T> type) {
      // A wrapper is rewrapped around its model as the requested class. wrapAs reports an
      // unsuitable class with IllegalArgumentException, which becomes a test failure.
      if (value instanceof TestModelObject wrapper) {
         try {
            return type.cast(wrapper.wrapAs(wrapper.model, type));
         } catch (final IllegalArgumentException e) {
            fail(e.getMessage());
         }
      }
      // Reached for values that are not wrappers. isInstance is false for null, so a null value
      // fails here.
      if (!type.isInstance(value)) {
         fail(value + " is not a " + type.getSimpleName());
      }
      return type.cast(value);
   }

   /** Waits for the task; fails when it failed or did not end in time. */
   public void waitForAsyncTask(final String what, final WaitingAsyncTaskCompletedListener listener, final long time,
                                final TimeUnit unit) {
      try {
         // A timeout is rethrown as IllegalStateException, with what prefixed to the message and
         // the original kept as its cause.
         listener.await(time, unit, true);
      } catch (final AsyncTimeoutException e) {
         throw new IllegalStateException(what + ": " + e.getMessage(), e);
      }
   }

   public PackageManager getPackageManager() {
      return getApplication().getPackageManager();
   }

   /** Installs the content packs the tests need, the optional ones too with optional. */
   public void installRequiredPackages(final boolean optional) throws IOException {
      try {
         new TestPackageManager(this, getPackageManager()).installContentPacks(optional);
      } catch (final InterruptedException e) {
         // The interrupt flag is restored before converting to InterruptedIOException, so callers
         // further up can still see the interrupt.
         Thread.currentThread().interrupt();
         throw new java.io.InterruptedIOException("interrupted while waiting to install the content packs");
      }
   }

   /** The test works in the project (made by another test): the runner hosts it for this one. */
   public void openedProject(final TestProject project) {
      getTestRunner().setCurrentTest(this);
   }

   /** The check failed: the test fails when it ends. */
   public void addCheck(final TimeoutCheck check) {
      recordFailure(check.toString(), null);
   }

   /** The file of this name, after the error files' prefix, in the registry's test-output folder; its folder is made. */
   public File getOutputFile(final String name) {
      // For example, with the default empty prefix, getOutputFile("mix.wav") resolves
      // test-output/mix.wav. mkdirs creates any missing parent folders, and its result is ignored.
      final File file = getTestDataDirectory("test-output/" + getErrorFilesPrefix() + name).getFile();
      file.getParentFile().mkdirs();
      return file;
   }

   /** What the names of the files this test writes, such as a failed render's, start with. */
   public String getErrorFilesPrefix() {
      return "";
   }

   /** Waits for the latch; fails when it is not counted down in time, or the wait is interrupted. */
   public void waitForLatch(final String what, final java.util.concurrent.CountDownLatch latch, final long time, final TimeUnit unit) {
      try {
         // await returns false on timeout, which fails with the wait's length and unit, such as
         // "render did not happen within 5 SECONDS".
         if (!latch.await(time, unit)) {
            fail(what + " did not happen within " + time + " " + unit);
         }
      } catch (InterruptedException e) {
         // Catching InterruptedException clears the interrupt flag, so it is set again before
         // failing.
         Thread.currentThread().interrupt();
         fail("the wait for " + what + " was interrupted");
      }
   }

   /** A level in dB, such as an audio difference's, is at most the tolerance. */
   public void addDecibelCheck(final String what, final double decibels, final double tolerance) {
      check(what + " (dB)", decibels).isAtMost(tolerance);
   }

   /** The log of the audio engine the projects run in. */

   public File getEngineLogFile() {
      return getApplication().getEngineLogFile();
   }

   /** A failure a wrapper saw on the engine thread: the test fails when it ends. */
   public void recordFailure(final String message, final Throwable cause) {
      // Synchronized because wrappers record from the engine thread while afterRun reads on the
      // test thread. Both lists grow together, and cause may be null.
      synchronized (mFailures) {
         mFailures.add(message);
         mFailureCauses.add(cause);
      }
   }

   /** Waits (at most 30 s) for the tasks the test handed to the engine thread, closes the projects the test left open, then fails with the recorded failures. */
   @Override
   protected void afterRun() {
      // Skipped when afterRun runs on the event-dispatch thread. The flag is cleared first, so a
      // later run does not wait again for the same tasks.
      if (mAsyncExecuted && !isEventDispatchThread()) {
         mAsyncExecuted = false;
         final java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
         // The countdown is queued behind every task asyncExec queued earlier, so it fires after
         // them if the loop runs tasks in order.
         Localizer.eventLoop().asyncExec(done::countDown);
         try {
            if (!done.await(30, TimeUnit.SECONDS)) {
               recordFailure("the tasks the test handed to the engine thread did not end within 30 seconds", null);
            }
         } catch (final InterruptedException e) {
            // An interrupted wait restores the flag and still goes on to close projects and report
            // failures.
            Thread.currentThread().interrupt();
         }
      }
      // Projects are closed before any failure is thrown, so a failing test still leaves none
      // open.
      getTestRunner().closeProjects();
      synchronized (mFailures) {
         if (!mFailures.isEmpty()) {
            final AssertionError error = new AssertionError(String.join("\n", mFailures));
            for (final Throwable cause : mFailureCauses) {
               if (cause != null) {
                  error.addSuppressed(cause);
               }
            }
            // The lists are emptied before throwing, so a later run of this instance does not
            // report the same failures again.
            mFailures.clear();
            mFailureCauses.clear();
            throw error;
         }
      }
   }

   /** A new clip of notes, on no track yet: it sits at time and lasts duration beats, its content looped over its length with looped. */
   public TestInstrumentNoteClipEvent createInstrumentNoteClipEvent(final double time, final double duration, final boolean looped) {
      // The model is built on the engine thread with a region from 0 to duration and an empty
      // list.
      return new TestInstrumentNoteClipEvent(this, get(() -> new HitSource(null, time, duration, 0.0, duration,
         new ParameterEvent.Region(0.0, duration), looped, List.of())));
   }

   /** A new audio clip, on no track yet: it sits at time and lasts duration beats, its content looped over its length with looped. */
   public TestAudioNoteClipEvent createAudioNoteClipEvent(final double time, final double duration, final boolean looped) {
      return new TestAudioNoteClipEvent(this, get(() -> ClipDraft.create(time, duration, looped)));
   }

   /** The model, made by the test, in a wrapper of the given class. */
   public <T> T createTestObject(final Object model, final Class<T> type) {
      return cast(new TestModelObject(this, model) {
      }, type);
   }

   /** A new audio event, in no clip yet: it starts at time and plays duration beats of its audio from its start. */
   public TestAudioNoteEvent createDummyAudioNoteEvent(final double time, final double duration) {
      return new TestAudioNoteEvent(this, get(() -> new AudioEvent(time, duration, 0.0)));
   }
}
