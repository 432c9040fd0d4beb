/*
 * Runs only the chord methods of RandomModulatorNoteHoldTest, with test-output mapped to a
 * temporary folder and no engine started, and expects the bounce to be refused.
 */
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
 * The in-app RandomModulatorNoteHoldTest, run through the harness: the Poly, its Random modulator
 * (poly on) and the chord clip are set up, and the render fails, as no audio engine is started.
 */
class RandomModulatorNoteHoldTestTest extends InAppTestCase {
    @Test
    void setsUpTheChordAndCannotRenderWithoutAnEngine(@TempDir Path output) {
        final TestRegistry registry = new TestRegistry();
        registry.addDirectory("test-output", output.toFile());
        // TestExecutionException, not an AssertionError: the run stops at the bounce, before any
        // check on its output.
        final TestExecutionException refused = assertThrows(TestExecutionException.class,
                () -> run(new RandomModulatorNoteHoldTest(), name -> name.startsWith("chord"), registry));
        // The whole message is compared, so both the file name and the reason must match exactly.
        assertEquals("cannot bounce random-note-hold-poly-on-chord.wav: the project is not active in the audio engine", refused.getMessage());
    }
}
