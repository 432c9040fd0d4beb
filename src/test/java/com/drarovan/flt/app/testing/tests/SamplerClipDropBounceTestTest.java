/*
 * Starts the engine and registers the test-data directory with a fresh registry. It then runs the
 * control-prefixed methods of SamplerClipDropBounceTest and expects an AssertionError whose
 * message reports a peak of 0.0 for the dropped sample.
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

import org.junit.jupiter.api.Test;

/**
 * The in-app SamplerClipDropBounceTest through the harness: the clip dropped onto a new Sampler is
 * bounced by the engine stand-in into the Sampler's sample, which is silent, so the peak check fails.
 */
class SamplerClipDropBounceTestTest extends InAppTestCase {
    @Test
    void theDroppedClipIsBouncedIntoTheSamplersSample() throws Throwable {
        ((StudioApp) Application.get()).startEngine(new File(Files.createTempDirectory("engine").toFile(), "engine.log"));
        final TestRegistry registry = new TestRegistry();
        // The path is relative, so the test must run with a working directory that holds
        // test-data.
        registry.addDirectory("test-data", new File("test-data"));
        final AssertionError silent = assertThrows(AssertionError.class,
                () -> run(new SamplerClipDropBounceTest(), name -> name.startsWith("control"), registry));
        // The 0.0 is the peak measured on the sample; any other peak changes the text and fails
        // this check.
        assertTrue(silent.getMessage().contains("peak of the sample dropped from a playing track (0.0)"), silent.getMessage());
    }
}
