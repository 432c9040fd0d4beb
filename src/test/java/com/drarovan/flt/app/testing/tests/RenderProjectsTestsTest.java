/*
 * Starts the engine and writes two render projects into a temp test-data tree that also has an
 * output folder. One project has a silent reference and one has a tone at half amplitude. Every
 * method node RenderProjectsTests yields is gathered by a depth-first walk. The first node taken
 * must pass, and the second must fail with a message naming the exact tolerance.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.base.testing.AnnotationBasedTest;
import com.drarovan.base.testing.TestNode;
import com.drarovan.base.testing.TestRegistry;
import com.drarovan.flt.app.Application;
import com.drarovan.flt.app.StudioApp;
import com.drarovan.flt.app.testing.InAppTestCase;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The in-app RenderProjectsTests through the harness, with the engine stand-in: its render is
 * silence of the asked length, so a silent reference matches and a tone does not.
 */
class RenderProjectsTestsTest extends InAppTestCase {
    @Test
    void theSilentRenderMatchesOnlyASilentReference(@TempDir final Path data) throws Throwable {
        ((StudioApp) Application.get()).startEngine(new File(Files.createTempDirectory("engine").toFile(), "engine.log"));
        // Amplitude 0 makes every sample 0, so the reference is silent and matches a silent
        // render.
        project(data, "quiet", 0);
        project(data, "tone", 0.5);
        final TestRegistry registry = new TestRegistry();
        registry.addDirectory("test-data", data.toFile());
        registry.addDirectory("test-output", Files.createDirectories(data.resolve("output")).toFile());
        registry.addTest(new RenderProjectsTests());
        final List<AnnotationBasedTest.MethodNode> methods = new ArrayList<>();
        collect(registry, methods);
        methods.get(0).run();
        // The tone's reference differs from the silent render, so its run throws, and the message
        // must mention the exact tolerance.
        final AssertionError error = assertThrows(AssertionError.class, () -> methods.get(1).run());
        assertTrue(error.getMessage().contains("Tolerance Exact"), error.getMessage());
    }

    /** A project folder holding name.bwproject and, as its reference, one second of a tone at amplitude. */
    private static void project(final Path data, final String name, final double amplitude) throws Exception {
        // Each project is a folder under projects-to-render named after the project, holding a
        // marker file, the project text, a render-range JSON and the reference WAV.
        final Path folder = Files.createDirectories(data.resolve("projects-to-render").resolve(name));
        Files.writeString(folder.resolve(".drarovan-project"), "");
        Files.writeString(folder.resolve(name + ".bwproject"), "drarovan-studio-project 1\nname " + name + "\ntransport tempo 120\ntrack false Track 1\nmaster Master\n");
        // The range asked for is 0 to 2, while the reference written below holds one second.
        Files.writeString(folder.resolve(name + ".json"), "{\"use_project_range\": false, \"start_time\": 0, \"end_time\": 2}");
        // 44100 Hz, 24-bit, 2 channels, signed, little-endian: each frame is 3 bytes per channel
        // times 2 channels, so 6 bytes.
        final AudioFormat format = new AudioFormat(44100, 24, 2, true, false);
        // One second of frames comes to 44100 × 6 = 264600 bytes.
        final byte[] frames = new byte[44100 * 6];
        for (int frame = 0; frame < 44100; frame++) {
            // 8388607 is the largest signed 24-bit value, so amplitude 0.5 peaks near 4194303; the
            // sine runs at 440 Hz.
            final int value = (int) (amplitude * 8388607 * Math.sin(2 * Math.PI * 440 * frame / 44100.0));
            // b % 3 picks bytes 0, 1 and 2 of the value, low byte first, for the left channel and
            // then again for the right, so both channels are equal; for example, value 0x123456
            // writes 56 34 12 56 34 12.
            for (int b = 0; b < 6; b++)
                frames[frame * 6 + b] = (byte) (value >> (8 * (b % 3)));
        }
        // The length of 44100 frames tells the stream how much of the array to write.
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(frames), format, 44100), AudioFileFormat.Type.WAVE,
                folder.resolve(name + ".wav").toFile());
    }

    /**
     * Collects method nodes depth first in child order; any other node is descended into, so a
     * leaf that is not a method adds nothing.
     */
    private static void collect(final TestNode node, final List<AnnotationBasedTest.MethodNode> methods) throws Exception {
        if (node instanceof AnnotationBasedTest.MethodNode method)
            methods.add(method);
        else
            for (final TestNode child : node.getChildren())
                collect(child, methods);
    }
}
