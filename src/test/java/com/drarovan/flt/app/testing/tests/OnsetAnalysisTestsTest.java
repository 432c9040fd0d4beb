/*
 * Writes two click WAVs, each with an .onsets file beside it, into a temporary audio-file-analysis
 * folder, points the Vamp host setting at the stub and runs each file's first method node. The
 * kick's stored onsets match its clicks, so its method must pass. The snare's do not, and its
 * failure must name its .onsets file.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.base.testing.AnnotationBasedTest;
import com.drarovan.base.testing.TestNode;
import com.drarovan.base.testing.TestRegistry;
import com.drarovan.flt.app.testing.InAppTestCase;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.AnalysisCacheTest;
import unnamed.ResourceLocator;

/**
 * The in-app OnsetAnalysisTests through the harness: the application's analysis cache runs the Vamp
 * host stand-in on each WAV under test-data/audio-file-analysis and compares the onsets with the
 * stored .onsets file beside it.
 */
class OnsetAnalysisTestsTest extends InAppTestCase {
    @Test
    void passesForMatchingOnsetsAndNamesTheFileThatDoesNot(@TempDir final Path data) throws Throwable {
        // The stub path is resolved against the working directory, and the property stays set for
        // the rest of the JVM.
        System.setProperty(ResourceLocator.VAMP_HOST_SETTING, new File("stubs/vamphost/drarovan-vamp-host").getAbsolutePath());
        final Path folder = Files.createDirectories(data.resolve("audio-file-analysis"));
        AnalysisCacheTest.writeClicks(folder.resolve("kick.wav").toFile(), 0.5, 1.0, 1.5, 2.25);
        // One line for each click, the time followed by 1; the four times are the ones given to
        // writeClicks for kick.wav.
        Files.writeString(folder.resolve("kick.wav.onsets"), "0.5,1\n1.0,1\n1.5,1\n2.25,1\n");
        AnalysisCacheTest.writeClicks(folder.resolve("snare.wav").toFile(), 0.5, 2.0);
        // The snare clicks at 0.5 and 2.0 but its file lists 0.5 and 1.0, so the second onset
        // differs and this file's method must fail.
        Files.writeString(folder.resolve("snare.wav.onsets"), "0.5,1\n1.0,1\n");
        final TestRegistry registry = new TestRegistry();
        registry.addDirectory("test-data", data.toFile());
        registry.addTest(new OnsetAnalysisTests());
        final List<TestNode> files = registry.getChildren().get(0).getChildren();
        // The .onsets files are not among the expected names, so only the WAVs become file nodes.
        assertEquals(List.of("kick.wav", "snare.wav"), files.stream().map(TestNode::getTestName).toList());
        ((AnnotationBasedTest.MethodNode) files.get(0).getChildren().get(0)).run();
        final AssertionError error = assertThrows(AssertionError.class,
                () -> ((AnnotationBasedTest.MethodNode) files.get(1).getChildren().get(0)).run());
        assertTrue(error.getMessage().contains("snare.wav.onsets"), error.getMessage());
    }
}
