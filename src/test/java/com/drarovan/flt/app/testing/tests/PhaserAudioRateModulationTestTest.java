package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.drarovan.base.testing.TestRegistry;
import com.drarovan.flt.app.testing.InAppTestCase;
import com.drarovan.flt.app.testing.TestExecutionException;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The in-app PhaserAudioRateModulationTest, run through the harness: the Phaser, its LFO and the
 * mapping are set up, and the render fails, as this build has no audio engine.
 */
class PhaserAudioRateModulationTestTest extends InAppTestCase {
    @Test
    void setsUpThePhaserAndCannotRenderWithoutAnEngine(@TempDir Path output) {
        final TestRegistry registry = new TestRegistry();
        registry.addDirectory("test-output", output.toFile());
        final TestExecutionException refused = assertThrows(TestExecutionException.class,
                () -> run(new PhaserAudioRateModulationTest(), name -> name.startsWith("audioRate"), registry));
        assertEquals("cannot bounce phaser-audio-rate.wav: no audio engine is connected", refused.getMessage());
    }
}
