/*
 * Test-side handle on one open document. Reads and changes of the document run on the engine
 * thread through runOnEngine, runOnEngineThread or callOnEngine, while the test thread waits on
 * latches or WaitingAsyncTaskCompletedListener objects that engine-side listeners complete. The
 * constructor registers the project with the test runner; closeProject releases samples, asks the
 * application to close the document and then removes the project again. The waitFor methods loop
 * until no sample, prepared file or compilation is pending. lastUndoStepCount carries state
 * between checkUndoSteps calls, so each call judges only the steps added since the previous one.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.base.async.WaitingAsyncTaskCompletedListener;
import com.drarovan.flt.document.core.iface.GroupChild;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.MasterEntry;
import com.drarovan.flt.document.core.master.MasterDocument;
import com.drarovan.flt.document.core.master.AudioFile;
import com.drarovan.flt.document.core.master.DocumentFileManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import unnamed.GraphClient;
import unnamed.SelectionItem;
import unnamed.DocumentMode;
import unnamed.ProcessingGraph;
import unnamed.FloatAppTestsModule;
import unnamed.DeviceType;
import unnamed.ItemSelection;
import unnamed.LayerRef;

public class TestProject extends TestModelObject
{
    /**
     * Undo step count seen at the previous checkUndoSteps call; it starts at 0, so the first check
     * measures the whole history.
     */
    private long lastUndoStepCount = 0;
    /**
     * The root track group is wrapped once, at construction; addTrackOfType looks up newly created
     * tracks through this wrapper.
     */
    private final TestTrackGroup trackGroup;

    public TestProject(DrarovanStudioTest test, Document model)
    {
        super(test, model);
        trackGroup = new TestTrackGroup(test, model.getRootTrackGroup());
        // Registration lets the test runner keep track of open projects; closeProject removes the
        // project again.
        test.getTestRunner().addProject(this);
    }

    public void setMode(DocumentMode mode)
    {
        runOnEngine(() -> ((Document)model).setMode(mode));
    }

    public TestCueMarkerTimeline getCueMarkerTimeline()
    {
        return (TestCueMarkerTimeline)callOnEngineAs(() -> ((Document)model).getTransport().getCueMarkerTimeline(), TestCueMarkerTimeline.class);
    }

    public TestTransport getTransport()
    {
        return (TestTransport)callOnEngineAs(((Document)model)::getTransport, TestTransport.class);
    }

    public TestTrackGroup getTrackGroup()
    {
        return trackGroup;
    }

    public TestTrack addTrackOfType(DeviceType targetType)
    {
        // The index is computed on the engine thread, and the track model is then looked up by
        // that index in the root group.
        final int targetIndex = callOnEngine(() -> createTrackIndex(targetType));

        return (TestTrack)wrapAs(trackGroup.getTrackModel(targetIndex), TestTrack.class);
    }

    /**
     * Must run on the engine thread. It creates the track through the item selection, then checks
     * that the first selected item lies in the root track group at the expected index. For
     * example, with the track at index 2 selected, the new track must land at 3.
     */
    private int createTrackIndex(DeviceType targetType)
    {
        assert isEngineThread();
        assert targetType != null;

        ItemSelection itemSelection = ((Document)model).getSelections().getItemSelection();
        // A new track goes right after the selected track, or at index 0 when none is selected.
        int expectedIndex = itemSelection.getFirstSelected() instanceof SelectionItem selected
            && selected.getParentGroup() != null ? selected.getParentGroup().indexOf(selected) + 1 : 0;
        // The new track's index is read back from the first selected item after this call.
        itemSelection.createTrack(targetType);

        SelectionItem item = (SelectionItem)wrapAs(itemSelection.getFirstSelected(), SelectionItem.class);
        checkCondition(item.getParentGroup() == ((Document)model).getRootTrackGroup());
        int targetIndex = item.getParentGroup().indexOf((GroupChild)item);

        wrapIndex(targetIndex).isEqualTo(expectedIndex);

        return targetIndex;
    }

    public void releaseSamples()
    {
        // Does nothing for a project that has no model.
        if (model == null) return;

        runOnEngineThread(this::doReleaseSamples);
    }

    private void doReleaseSamples()
    {
        // Checked again here because this method also runs on its own from closeProject's engine
        // task.
        if (model == null) return;
        try {
            ((Document)model).getDocumentContext().releaseSamples();
        } catch (InterruptedException ie) {
            // An interrupt while releasing is logged rather than rethrown, so closeProject goes on
            // to close the document.
            FloatAppTestsModule.moduleInfo.error(ie);
        }
    }

    public void closeProject()
    {
        assert isAttached();
        WaitingAsyncTaskCompletedListener taskListener = new WaitingAsyncTaskCompletedListener();
        runOnEngineThread(() -> {
            // Samples are released before the close is requested, inside the same engine-thread
            // task.
            doReleaseSamples();
            ((DrarovanStudioTest)getTest()).getApplication().closeDocument((Document)model, taskListener);
        });
        // The project is removed from the test runner after this wait.
        taskListener.waitForCompletion(10, TimeUnit.SECONDS);
        ((DrarovanStudioTest)getTest()).getTestRunner().removeProject(this);
    }

    public void validateVertices(final LayerRef... vertices)
    {
        assert isAttached();
        runOnEngineThread(() -> {
            try {
                // Failures while building or checking the graph are recorded with recordFailure
                // instead of propagating out of the engine task.
                ProcessingGraph graph = ((Document)model).buildGraph(GraphClient.TEST_RUNNER);
                if (graph.hasFeedbackLoops()) {
                    recordFailure("containFeedbackLoops");
                }
                for (LayerRef id : vertices) {
                    // Each listed layer must be a vertex of the graph; with none listed, only the
                    // feedback-loop check applies.
                    checkCondition("requiredVertex " + id.toString(), graph.containsVertex(id));
                }
            } catch (Exception e) {
                recordFailure("validateGraph failed", e);
            }
        });
    }

    /** Same as validateVertices: the processing graph has no feedback loops and holds the layers. */
    public void setLayers(final LayerRef[] layers)
    {
        validateVertices(layers);
    }

    /** Whether the document plays in the audio engine on this machine. */
    public boolean hasLocalEngine()
    {
        return callOnEngine((Supplier<Boolean>)() -> ((Document)model).engineRoute() != null);
    }

    /** Same as validateVertices with none listed: the processing graph of the project has no feedback loops. */
    public void verifyLayers()
    {
        validateVertices();
    }

    /** Checks that the project has finished loading, before a test builds on it. */
    public void initialize()
    {
        checkCondition("the project has finished loading", isFinishedLoading());
    }

    /** Waits the milliseconds, then until the engine thread has run what was queued before. */
    public void waitFor(int milliseconds)
    {
        try {
            Thread.sleep(milliseconds);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see the interrupt; the engine round
            // trip below runs anyway.
            Thread.currentThread().interrupt();
        }
        runOnEngine(() -> {
        });
    }

    public boolean isRecording()
    {
        return callOnEngine((Supplier<Boolean>)((Document)model)::isRecording);
    }

    public void activateEngine()
    {
        assert FloatAppTestsModule.checkAssertion(isAttached());

        // When the runner expects the test to fail, the wait below uses waitForCompletion without
        // a time limit argument; otherwise it goes through waitForAsyncTask with a 60-second
        // limit.
        boolean expectFail = ((DrarovanStudioTest)test).getTestRunnerService().isExpectingFailure();

        WaitingAsyncTaskCompletedListener taskListener = new WaitingAsyncTaskCompletedListener();
        runOnEngine(() -> ((Document)model).activateEngine(taskListener));
        try {
            if (expectFail) {
                taskListener.waitForCompletion();
            } else {
                ((DrarovanStudioTest)test).waitForAsyncTask("Activate engine", taskListener, 60, TimeUnit.SECONDS);
            }
            // After activation the engine log file's content is checked; an exception anywhere in
            // this block is recorded as a failure rather than thrown.
            wrapFile(((DrarovanStudioTest)getTest()).getEngineLogFile()).checkContent();
        } catch (Exception e) {
            recordFailure("Could not activate audio engine", e);
        }
    }

    public void waitForNitroCompilation()
    {
        WaitingAsyncTaskCompletedListener taskListener = new WaitingAsyncTaskCompletedListener();
        runOnEngine(() -> {
            // Completes at once when nothing needs compiling; otherwise a compilation listener
            // completes the task later, and the test thread waits up to 10 seconds.
            if (((Document)model).needsNitroCompilation()) {
                ((Document)model).addNitroCompilationListener(new NitroCompilationListener(this, taskListener));
            } else {
                taskListener.taskCompleted();
            }
        });

        try {
            ((DrarovanStudioTest)test).waitForAsyncTask("Nitro compilation", taskListener, 10, TimeUnit.SECONDS);
        } catch (Exception e) {
            recordFailure("Unexpected exception thrown waiting for Nitro compilation", e);
        }
    }

    public void waitForEngineReady()
    {
        WaitingAsyncTaskCompletedListener taskListener = new WaitingAsyncTaskCompletedListener();
        runOnEngine(() -> {
            // Same pattern as the compilation wait: complete at once when ready, or else leave it
            // to an engine-ready listener, with a 10-second wait.
            if (((Document)model).isEngineReady()) {
                taskListener.taskCompleted();
            } else {
                ((Document)model).addEngineReadyListener(new EngineReadyListener(this, taskListener));
            }
        });

        try {
            ((DrarovanStudioTest)test).waitForAsyncTask("Document is engine ready", taskListener, 10, TimeUnit.SECONDS);
        } catch (Exception e) {
            recordFailure("Unexpected exception thrown waiting for the document to be engine ready", e);
        }
    }

    /**
     * Each pass scans every file-manager document on the engine thread for the first readable
     * audio file that has no engine sample. It registers a ready listener on that file and waits
     * up to 60 seconds; the loop ends when a pass finds none. Audio files with no File are
     * skipped, and unreadable ones are collected and returned.
     */
    public List waitForSamplesToLoad()
    {
        var nonExistentFiles = new ArrayList<File>();

        for (;;) {
            CountDownLatch whenFilesLoadedLatch = new CountDownLatch(1);
            // Carries the pending file's path out of the engine task; a null value means nothing
            // is pending.
            final String[] filePathArray = new String[1];

            runOnEngineThread(() -> {
                for (MasterDocument document : ((Document)model).getFileManager().getDocuments()) {
                    for (MasterEntry item : document.getEntries()) {
                        if (!(item instanceof AudioFile audioFile)){
                            continue;
                        }

                        File file = audioFile.getFile();
                        if (file == null) {
                            continue;
                        }

                        if (!file.canRead()) {
                            nonExistentFiles.add(file);
                            continue;
                        }

                        if (audioFile.getEngineSample() == null) {
                            filePathArray[0] = audioFile.getPath();
                            audioFile.addReadyListener(new SampleReadyListener(this, audioFile, whenFilesLoadedLatch));
                            // return leaves the whole scan, so each pass waits on exactly one
                            // sample.
                            return;
                        }
                    }
                }
            });

            // A pass that found no pending sample ends the loop.
            if (filePathArray[0] == null) {
                break;
            }
            awaitLatch("Waiting for sample " + filePathArray[0] + " to be ready for the engine",
                       whenFilesLoadedLatch, 60, TimeUnit.SECONDS);
        }
        return nonExistentFiles;
    }

    public void waitForWavetablesAndImpulses()
    {
        // The file manager is fetched once and reused on every pass.
        DocumentFileManager whenSlot = (DocumentFileManager)callOnEngine(((Document)model)::getFileManager);

        for (;;) {
            CountDownLatch whenFilesAreReady = new CountDownLatch(1);
            // Set inside the engine task and read after runOnEngineThread returns.
            boolean[] filesMissing = new boolean[1];

            runOnEngineThread(() -> {
                filesMissing[0] = whenSlot.hasFilesPending();
                if (!filesMissing[0]) {
                    return;
                }

                // The listener counts the latch down when the pending files are prepared, after
                // which the loop checks again.
                whenSlot.addPreparedListener(new FilesPreparedListener(this, whenSlot, whenFilesAreReady));
            });

            if (!filesMissing[0]) {
                return;
            }

            awaitLatch("Waiting for samples, wavetables and impulses to be prepared for the engine", whenFilesAreReady,
                       60, TimeUnit.SECONDS);
        }
    }

    /**
     * Returns without waiting, so a caller can do other work before awaiting the listener;
     * deactivateEngine waits on it for up to 30 seconds.
     */
    public WaitingAsyncTaskCompletedListener deactivateEngineAsync()
    {
        assert FloatAppTestsModule.checkAssertion(isAttached());

        WaitingAsyncTaskCompletedListener taskListener = new WaitingAsyncTaskCompletedListener();
        runOnEngine(() -> ((Document)model).deactivateEngine(taskListener));

        return taskListener;
    }

    public void deactivateEngine()
    {
        WaitingAsyncTaskCompletedListener taskListener = deactivateEngineAsync();

        try {
            awaitTask("Deactivate engine", taskListener, 30, TimeUnit.SECONDS);
        } catch (Exception e) {
            recordFailure("Could not deactivate audio engine", e);
        }
    }

    public TestItemSelection getItemSelection()
    {
        return (TestItemSelection)callOnEngineAs(() -> ((Document)model).getSelections().getItemSelection(), TestItemSelection.class);
    }

    public TestArrangerEditorSelection getArrangerEditorSelection()
    {
        return (TestArrangerEditorSelection)callOnEngineAs(() -> ((Document)model).getSelections().getArrangerEditorSelection(), TestArrangerEditorSelection.class);
    }

    public TestDetailEditorSelection getDetailEditorSelection()
    {
        return (TestDetailEditorSelection)callOnEngineAs(() -> ((Document)model).getSelections().getDetailEditorSelection(), TestDetailEditorSelection.class);
    }

    public TestDetailEditorSelection getDetailEditorSelectionAlt()
    {
        return (TestDetailEditorSelection)callOnEngineAs(() -> ((Document)model).getSelections().getAlternateDetailEditorSelection(), TestDetailEditorSelection.class);
    }

    public double setTempo(double value)
    {
        // Returns whatever value the document's setTempo gives back.
        return (Double)callOnEngine(() -> ((Document)model).setTempo(value));
    }

    public void startGroupedChange()
    {
        runOnEngine(() -> ((Document)model).beginGroupedChange("Test Grouped Change", true));
    }

    public void enableGrouping()
    {
        runOnEngine(() -> ((Document)model).setGroupingEnabled(true));
    }

    public void undo()
    {
        runOnEngineThread((Runnable)((Document)model)::undo);
    }

    public void redo()
    {
        runOnEngineThread((Runnable)((Document)model)::redo);
    }

    public boolean isFinishedLoading()
    {
        return callOnEngine(((Document)model)::isFinishedLoading);
    }

    public String getProjectName()
    {
        return callOnEngine(((Document)model)::getName);
    }

    public boolean isSaved()
    {
        return callOnEngine(((Document)model)::isSaved);
    }

    public void verifyUndoLimit()
    {
        DrarovanStudioTest test = (DrarovanStudioTest)getTest();
        // With no test attached, nothing is checked.
        if (test == null) return;

        // The limit comes from the test: with a limit of 5, seven undo steps added since the last
        // check fail.
        checkUndoSteps(test.getUndoCountLimit());
    }

    /** The name of the undo step undo would take back now, or null with none. */
    public String getUndoStepName()
    {
        return callOnEngine(() -> ((Document)model).undoManager().history().undoLabel());
    }

    public void checkUndoSteps(long expected)
    {
        // The count comes back as an Integer and is widened to long.
        long steps = (Integer)callOnEngine(() -> ((Document)getModel()).getDocumentContext().getUndoHistory().getStepCount());

        // Only steps added since the previous call are judged: 12 steps now after 10 before gives
        // 2, which is checked against expected.
        long difference = steps - lastUndoStepCount;

        expectValue("Undo Steps Count is reasonable", difference).isAtMost(expected);

        // Updated even when the check fails, so the next call measures from this point.
        lastUndoStepCount = steps;
    }

    /**
     * The project's first track made for devices of the type (named as the document names such a
     * track), or a new one added as with addTrackOfType when it has none.
     */
    public TestTrack findTrack(DeviceType targetType)
    {
        final SelectionItem found = callOnEngine(() -> {
            final String name = ((Document)model).getTracks().createTrack(targetType).name();
            return ((Document)model).getTracks().items().stream().filter(track -> track.name().equals(name)).findFirst().orElse(null);
        });
        // With no matching track, a new one is added just as addTrackOfType does.
        return found != null ? (TestTrack)wrapAs(found, TestTrack.class) : addTrackOfType(targetType);
    }

    /** Same as addTrackOfType. */
    public TestTrack addTrack(DeviceType targetType)
    {
        return addTrackOfType(targetType);
    }

    /** Same as addTrackOfType. */
    public TestTrack createTrack(DeviceType targetType)
    {
        return addTrackOfType(targetType);
    }

    /** Same as getModel: the project's document. */
    public Document getDocument()
    {
        return (Document)getModel();
    }

    /** Same as closeProject. */
    public void close()
    {
        closeProject();
    }

    /** The time in seconds from the document's start to beat, at its tempo and tempo automation. */
    public double sampleTimeAt(double beat)
    {
        return callOnEngine(() -> ((Document)model).timeline().tempoTrack().secondsAt(beat));
    }
}
