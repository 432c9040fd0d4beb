/*
 * Onset-analysis tests created for each audio file found under the audio-file-analysis test-data
 * directory. The audio file is opened through the application's analysis cache and analyzed, and
 * the test checks that an onset file was written. The onsets must be non-negative and strictly
 * increasing, with strengths from 0 to 2. The written onset file is then compared with the
 * expected onsets file, using a tolerance of 0.0001 per onset.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.io.FileHandle;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.base.testing.TestCategory;
import com.drarovan.flt.app.testing.TestAnalyzedAudioFile;
import com.drarovan.flt.document.core.master.AudioFile;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

import unnamed.AnalysisCache;
import unnamed.AudioFormatBase;
import unnamed.FileKind;
import unnamed.OnsetFileLoader;
import unnamed.Onsets;

@TestCategory(name = "Platform")
public class OnsetAnalysisTests extends DrarovanStudioTestDataFileTest {

    @Override
    protected String getTopLevelDirectoryPath() {
        return "audio-file-analysis";
    }

    @Override
    protected boolean shouldCreateTestForFileType(final FileKind kind) {
        // A test is generated only for file kinds that are AudioFormatBase instances.
        return kind instanceof AudioFormatBase;
    }

    @TestMethod
    public void testOnsetAnalysisViaCache() throws IOException, InterruptedException, ExecutionException {
        final AnalysisCache timeWarpAnalysisCache = getApplication().getAnalysisCache();
        check(timeWarpAnalysisCache).isNotNull();

        final File file = getFile().toFile();
        final FileHandle handle = new FileHandle(file);

        final AudioFile raw = timeWarpAnalysisCache.open(handle);
        check(raw).isNotNull();

        TestAnalyzedAudioFile audioFile = new TestAnalyzedAudioFile(this, raw);
        Onsets onsets = audioFile.analyze(file);

        // The onset file is taken from the cached audio file after analysis and must exist as a
        // file.
        final File file2 = raw.getOnsetFile();
        check(file2).isFile();
        check(onsets).isNotNull();

        final int onsetCount = onsets.getCount();
        check(onsetCount > 0);

        // Starting below zero lets a first onset of 0.0 pass the strictly-increasing check; for
        // example, onsets 0.0, 0.5 and 1.2 pass, while 0.5 followed by 0.5 fails.
        double previousOnset = -1.0;

        for (int i = 0; i < onsetCount; i++) {
            final double onset = onsets.getOnset(i);
            check(onset >= 0);
            check(onset > previousOnset);
            check(onsets.getStrength(i)).isBetween(0.0, 2.0);
            previousOnset = onset;
        }

        final File expectedFile = getExpectedFile("onsets").toFile();
        checkOnsetsAreCorrect(file2, expectedFile);
    }

    /**
     * Both files are loaded and validated inside the callback passed to checkAgainst. Their counts
     * must match, and each onset pair may differ by less than 0.0001.
     */
    private void checkOnsetsAreCorrect(File file, final File expectedFile) {
        check("onsets correct", file).checkAgainst(expectedFile, () -> {
            final Onsets result = loadOnsets(file);

            check(expectedFile).exists();
            Onsets expected = loadOnsets(expectedFile);

            check("onset count", result.getCount()).isEqualTo(expected.getCount());

            final int onsetCount = result.getCount();
            check(onsetCount > 0);

            for (int i = 0; i < onsetCount; i++) {
                final double diff = result.getOnset(i) - expected.getOnset(i);
                check(Math.abs(diff) < 0.0001);
            }
        });
    }

    /**
     * An IOException is reported through fail. The loaded onsets then go through the same
     * non-empty, ordering and strength checks used on the analysis result.
     */
    private Onsets loadOnsets(File file) {
        Onsets onsets = null;

        try {
            onsets = OnsetFileLoader.load(file);
        } catch (IOException e) {
            fail("load onsets file " + file.getAbsolutePath(), e);
        }

        check(onsets).isNotNull();

        final int onsetCount = onsets.getCount();
        check(onsetCount > 0);

        double previousOnset = -1.0;

        for (int i = 0; i < onsetCount; i++) {
            final double onset = onsets.getOnset(i);
            check(onset >= 0);
            check(onset > previousOnset);
            check(onsets.getStrength(i)).isBetween(0.0, 2.0);
            previousOnset = onset;
        }

        return onsets;
    }

}
