/*
 * Starts the engine with its log in a new temporary folder, then runs only the methods of
 * PhaserAudioRateModulationTest whose names start with audioRate, with test-output mapped to a
 * JUnit temporary folder. The run must end in an AssertionError about a silent render, and the
 * bounced file must still exist.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.base.testing.TestRegistry;
import com.drarovan.flt.app.Application;
import com.drarovan.flt.app.StudioApp;
import com.drarovan.flt.app.testing.InAppTestCase;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The in-app PhaserAudioRateModulationTest, run through the harness: the Phaser, its LFO and the
 * mapping are set up and the track is bounced by the engine stand-in, whose silence fails the peak check.
 */
class PhaserAudioRateModulationTestTest extends InAppTestCase {
    @Test
    void setsUpThePhaserAndBouncesSilenceWithTheStandIn(@TempDir Path output) throws Exception {
        ((StudioApp) Application.get()).startEngine(new File(Files.createTempDirectory("engine").toFile(), "engine.log"));
        final TestRegistry registry = new TestRegistry();
        registry.addDirectory("test-output", output.toFile());
        final AssertionError silent = assertThrows(AssertionError.class,
                () -> run(new PhaserAudioRateModulationTest(), name -> name.startsWith("audioRate"), registry));
        // A peak of 0.0 from the render gives this message.
        assertTrue(silent.getMessage().contains("render is not silent (0.0)"), silent.getMessage());
        // The WAV is looked up in the folder registered as test-output, so the bounce is written
        // there before the peak check fails.
        assertTrue(output.resolve("phaser-audio-rate.wav").toFile().isFile());
    }
}
