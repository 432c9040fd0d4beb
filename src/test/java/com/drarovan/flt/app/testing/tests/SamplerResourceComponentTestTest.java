package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.base.testing.TestRegistry;
import com.drarovan.flt.app.testing.InAppTestCase;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.AnalysisCacheTest;
import unnamed.ResourceLocator;

/**
 * The in-app SamplerResourceComponentTest through the harness, on WAVs of clicks: the Sampler's
 * component and its player agree on the zones through clearing, slicing at the onsets the Vamp host
 * stand-in finds, duplication, undo and redo, and requested analyses reach the next sample.
 */
class SamplerResourceComponentTestTest extends InAppTestCase {
    @Test
    void componentAndPlayerAgreeOnTheZones(@TempDir final Path data) throws Throwable {
        System.setProperty(ResourceLocator.VAMP_HOST_SETTING, new File("stubs/vamphost/drarovan-vamp-host").getAbsolutePath());
        final File loops = data.resolve("audio-file-analysis/kick-loops").toFile();
        loops.mkdirs();
        AnalysisCacheTest.writeClicks(new File(loops, "Minimal_KK_01.wav"), 0.5, 1.0, 1.5, 2.0);
        AnalysisCacheTest.writeClicks(new File(loops, "04_kick_loops.wav"), 0.25, 1.25);
        final TestRegistry registry = new TestRegistry();
        registry.addDirectory("test-data", data.toFile());
        assertEquals(List.of("controlSlicedSampleSetDirectlyIsFollowed", "duplicatedSlicedSampleKeepsItsZones",
                "requestedAnalysesReachTheNextSample", "slicedSampleRestoredByUndoIsFollowed",
                "undoingAClearRestoresAMultisample", "undoingAClearRestoresTheZoneCount",
                "undoingASelectFadeChangeRestoresIt"),
                run(new SamplerResourceComponentTest(), name -> true, registry));
    }
}
