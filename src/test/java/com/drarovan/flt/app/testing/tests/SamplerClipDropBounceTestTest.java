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
 * The in-app SamplerClipDropBounceTest through the harness: the clip dropped onto a new Sampler is
 * bounced by the engine stand-in into the Sampler's sample, which is silent, so the peak check fails.
 */
class SamplerClipDropBounceTestTest extends InAppTestCase {
    @Test
    void theDroppedClipIsBouncedIntoTheSamplersSample(@TempDir final Path data) throws Throwable {
        ((StudioApp) Application.get()).startEngine(new File(Files.createTempDirectory("engine").toFile(), "engine.log"));
        Files.writeString(Files.createDirectories(data.resolve("projects")).resolve("one-track-with-one-audio-clip.bwproject"),
                "drarovan-studio-project 1\nname Drop\ntransport tempo 120\ntrack false Audio\nclip 0 4 0 4 0 4 false Clip\nmaster Master\n");
        final TestRegistry registry = new TestRegistry();
        registry.addDirectory("test-data", data.toFile());
        final AssertionError silent = assertThrows(AssertionError.class,
                () -> run(new SamplerClipDropBounceTest(), name -> name.startsWith("control"), registry));
        assertTrue(silent.getMessage().contains("peak of the sample dropped from a playing track (0.0)"), silent.getMessage());
    }
}
