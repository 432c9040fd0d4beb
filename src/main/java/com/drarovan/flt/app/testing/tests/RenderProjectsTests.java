/*
 * Turns each project file or archive under the projects-to-render folder into a test that renders
 * the project and compares the result with a reference wave file beside it. When a node is
 * attached, addedToParent loads RenderOptions for that node from a JSON file. Those options then
 * steer the time range in startRendering and the comparison mode and tolerances in
 * compareWavFiles. renderProject opens the project and waits for the engine and its resources. It
 * then starts the render on the event dispatch thread through asyncExec, blocks on a latch, and
 * compares the files while the engine shuts down asynchronously.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.async.WaitingAsyncTaskCompletedListener;
import com.drarovan.base.io.FileNames;
import com.drarovan.base.json.parser.NotABooleanValueException;
import com.drarovan.base.json.parser.NotANumericValueException;
import com.drarovan.base.json.parser.NotAStringValueException;
import com.drarovan.base.json.parser.NotAnInt32ValueException;
import com.drarovan.base.json.parser.UnexpectedTokenException;
import com.drarovan.base.json.parser.ValueNotFoundException;
import com.drarovan.base.json.scanner.InvalidUnicodeEscapeCharacterException;
import com.drarovan.base.json.scanner.UnknownEscapeCharacterException;
import com.drarovan.base.json.scanner.UnrecognizedTokenException;
import com.drarovan.base.json.scanner.UnterminatedStringException;
import com.drarovan.base.testing.TestCategory;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.document.core.master.Document;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.ArchiveFileType;
import unnamed.AssertUtil;
import unnamed.AudioDiffer;
import unnamed.BitDepth;
import unnamed.ComparisonException;
import unnamed.DiffStatistics;
import unnamed.FileEntry;
import unnamed.FileKind;
import unnamed.LayerRef;
import unnamed.ProjectFileType;
import unnamed.RenderConfig;
import unnamed.RenderJob;
import unnamed.SelectionItem;
import unnamed.TapPoint;
import unnamed.TestSetupException;
import unnamed.TimeRange;
import unnamed.WavException;
import unnamed.WavFile;

/**
 * Renders a project to compare it with a wave file.
 */
@TestCategory(name = "Engine")
public class RenderProjectsTests extends DrarovanStudioTestDataFileTest {

    @Override
    protected boolean shouldCreateTestForFileType(FileKind type) {
        // Only project and archive files become tests.
        return (type instanceof ProjectFileType || type instanceof ArchiveFileType);
    }


    @Override
    protected void listChildren(Collection files) throws IOException {
        // make sure the required packages are installed
        installRequiredPackages(false);
        super.listChildren(files);
    }

    @Override
    protected boolean shouldCreateTestNodeForFile(FileEntry file) {
        // Entries named exactly "plugins" or "versions" get no test node; every other name is left
        // to the superclass.
        if (file.getName().equals("plugins")) {
            return false;
        }
        if (file.getName().equals("versions")) {
            return false;
        }
        return super.shouldCreateTestNodeForFile(file);
    }

    @Override
    public String getErrorFilesPrefix() {
        // The relative path with its extension removed, plus a hyphen, serves as the prefix for
        // error files.
        return FileNames.removeExtension(getFileRelativePath()) + "-";
    }

    @TestMethod(priority = 1)
    public void renderProject() throws InterruptedException, TestSetupException {
        File fProjectFile = getFile().toFile();
        File fProjectDir = fProjectFile.getParentFile();
        // Only project files need the marker file; archives go straight on to the reference check.
        if (FileKind.detect(fProjectFile) instanceof ProjectFileType) {
            // a project file has to lie in a project folder
            check(new File(fProjectDir, ".drarovan-project")).exists();
        }

        String sRootName = FileNames.getBaseName(fProjectFile);

        // The reference is the file with the same base name and a .wav extension in the same
        // folder, so a project song.x expects song.wav next to it.
        File fBwWaveFile = new File(fProjectDir, sRootName + ".wav");
        check(fBwWaveFile).exists();
        File fRenderFile = getOutputFile("render.wav");

        TestProject project = openTestProject(fProjectFile, mOptions.getOpenOptions());
        // An empty layer array is set here before the engine starts, and again once the engine is
        // ready.
        project.setLayers(new LayerRef[0]);
        project.activateEngine();

        // Checks that activation gave the project a local engine before any of the waits run.
        check("hasLocalEngine", project.hasLocalEngine());

        // Each file returned by waitForSamplesToLoad is reported through fail with its absolute
        // path.
        Iterator missingSamples = project.waitForSamplesToLoad().iterator();
        while (missingSamples.hasNext()) {
            fail("Missing sample: " + ((File) missingSamples.next()).getAbsolutePath());
        }

        // Wavetables and impulses, compilation and engine readiness are awaited in this order
        // before rendering starts.
        project.waitForWavetablesAndImpulses();
        project.waitForNitroCompilation();
        project.waitForEngineReady();
        Thread.sleep(50);
        project.setLayers(new LayerRef[0]);

        Thread.sleep(50);

        CountDownLatch renderLatch = new CountDownLatch(1);
        // startRendering asserts that it runs on the event dispatch thread, so it is queued with
        // asyncExec; this thread waits up to 60 seconds for the latch handed to the render task.
        asyncExec(() -> startRendering(project, fRenderFile, renderLatch));
        waitForLatch("render to finish", renderLatch, 60, TimeUnit.SECONDS);

        // Engine deactivation starts before the comparison and is awaited after it, so the two
        // overlap; the wait allows 30 seconds.
        WaitingAsyncTaskCompletedListener waitingTask = project.deactivateEngineAsync();

        // do comparison
        compareWavFiles(fRenderFile, fBwWaveFile);

        waitForAsyncTask("Deactivate Audio Engine", waitingTask, 30, TimeUnit.SECONDS);
    }

    private void compareWavFiles(File fRenderFile, File fBwWaveFile) {
        // Rendering over the reference file would compare the file with itself.
        check(!fRenderFile.equals(fBwWaveFile));
        ComparisonMode mode = mOptions.getComparisonMode();
        check("Audio file comparison using " + mode.name(), fRenderFile)
            .matches(fBwWaveFile, () -> {
                // Stays 0 unless both paths are regular files, and that value sizes the diff file
                // created below.
                long numFrames = 0;

                check(fRenderFile).exists();
                check(fBwWaveFile).exists();

                if (fRenderFile.isFile() && fBwWaveFile.isFile()) {
                    try (WavFile wavFile = WavFile.open(fRenderFile);
                        WavFile refWaveFile = WavFile.open(fBwWaveFile)) {
                        numFrames = wavFile.getNumFrames();
                        // Frame count, channel count and sample rate must all match the reference.
                        check("numFrames", wavFile.getNumFrames()).isEqualTo(refWaveFile.getNumFrames());
                        check("numChannels", wavFile.getNumChannels()).isEqualTo(refWaveFile.getNumChannels());
                        check("sampleRate", wavFile.getSampleRate()).isEqualTo(refWaveFile.getSampleRate());
                    } catch (WavException | IOException e) {
                        fail(e);
                    }
                }

                DiffStatistics stats = new DiffStatistics();

                // The difference signal goes into a .diff.wav file in the same folder as the
                // rendered file.
                final String sDiffName = FileNames.getBaseName(fRenderFile) + ".diff.wav";
                File fDiffWaveFile = new File(fRenderFile.getParentFile(), sDiffName);

                try (WavFile writeWaveFile = WavFile.create(fDiffWaveFile, 2, numFrames, 24, 44100)) {
                    // AudioDiffer fills stats while it writes the difference; with mode None the
                    // diff file is still written, but no tolerance is checked.
                    AudioDiffer.write(fBwWaveFile, fRenderFile, stats, writeWaveFile);
                    if (mode != ComparisonMode.None) {
                        // Three statistics, exact, shifted by one and moving average, are each
                        // checked against their own tolerance from the options.
                        addDecibelCheck(mode.name() + " Exact",  stats.getExact(), mOptions.getExactTolerance());
                        addDecibelCheck(mode.name() + " Shift One",  stats.getShiftOne(), mOptions.getShiftOneTolerance());
                        addDecibelCheck(mode.name() + " Moving Average",  stats.getMovingAverage(), mOptions.getMovingAverageTolerance());
                    }
                } catch (WavException | IOException | ComparisonException e) {
                    fail(e);
                }
        });
    }


    private void startRendering(TestProject mProject, File fRenderFile, CountDownLatch renderLatch) {
        assert AssertUtil.verify(isEventDispatchThread());

        Document document = (Document) mProject.getModel();
        SelectionItem selectedTrack = document.getTrackBank().getSelectedTrack();

        double startTime;
        double endTime;
        // The range comes either from the arranger's time range or from explicit start and end
        // times in the options.
        if (mOptions.isUsingProjectRange()) {
            TimeRange timeRange = document.getTransport().getArranger().getTimeRange();
            startTime = timeRange.getStart();
            endTime = timeRange.getEnd();
        } else {
            startTime = mOptions.getStartTime();
            endTime = mOptions.getEndTime();
        }

        // Only the selected track is passed to the render task, with the output path stripped of
        // its extension; the latch goes along with it.
        RenderJob renderTask = new RenderTask(this, (Document) mProject.getModel(), Collections.singletonList(selectedTrack), new String[] { FileNames.withoutExtension(fRenderFile).getAbsolutePath() }, true, startTime, endTime, fRenderFile, renderLatch);
        RenderConfig renderConfig = RenderConfig.create();
        // Post-fader tap, 24-bit integer output and no dithering fix the render format.
        renderConfig.setTapPoint(TapPoint.POST_FADER);
        renderConfig.getOutputSettings().setBitDepth(BitDepth.INT24);
        renderConfig.getOutputSettings().setDithering(false);
        try {
            // the render job may throw IOException without declaring it
            if (false) {
                throw (IOException) null;
            }
            renderTask.start(renderConfig);
        } catch (IOException e) {
            fail(e);
        }
    }

    @Override
    protected String getTopLevelDirectoryPath() {
        return "projects-to-render";
    }

    /**
     * Counting down in finally releases a thread waiting on the latch even when fail throws for a
     * failed render.
     */
    final void renderFinished(File fRenderFile, boolean success, String sError, CountDownLatch numFilesRenderedLatch) {
        assert AssertUtil.verify(isEventDispatchThread());

        try {
            if (success) {
                LOG.info("Finished rendering: " + fRenderFile.getAbsolutePath());
            } else {
                fail("Engine render failed: " + sError);
            }
        } finally {
            numFilesRenderedLatch.countDown();
        }
    }

    @Override
    protected void addedToParent() throws NotABooleanValueException, NotANumericValueException, NotAStringValueException, NotAnInt32ValueException, UnexpectedTokenException, ValueNotFoundException, InvalidUnicodeEscapeCharacterException, UnknownEscapeCharacterException, UnrecognizedTokenException, UnterminatedStringException, IOException {
        super.addedToParent();
        // Nodes without a file load no config and keep the default options.
        if (getFile() != null) {
            loadConfig();
        }
    }

    private void loadConfig() throws NotABooleanValueException, NotANumericValueException, NotAStringValueException, NotAnInt32ValueException, UnexpectedTokenException, ValueNotFoundException, InvalidUnicodeEscapeCharacterException, UnknownEscapeCharacterException, UnrecognizedTokenException, UnterminatedStringException, IOException {
        FileEntry file = getFile();
        FileEntry configFile;
        // A directory node reads config.json inside it; a file node reads the file beside it with
        // the same base name plus .json, so song.x reads song.json.
        if (isFileTestNode()) {
            configFile = file.child("config.json");
        } else {
            // sibling file of same name
            configFile = file.sibling(file.getBaseName() + ".json");
        }

        if (configFile.exists()) {
            // The options are replaced by a copy before loading, so the load changes only that
            // copy and not the instance held before.
            mOptions = mOptions.copy();
            mOptions.load(configFile);
        }
    }

    /**
     * These defaults apply when no config file exists.
     */
    private RenderOptions mOptions = new RenderOptions();
}
