/*
 * Writes a one-track Live set into a temporary test-data folder and runs the single method node
 * that ImporterTests produces for it.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.base.testing.AnnotationBasedTest;
import com.drarovan.base.testing.TestNode;
import com.drarovan.base.testing.TestRegistry;
import com.drarovan.flt.app.testing.InAppTestCase;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.GZIPOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The in-app ImporterTests, run through the harness on a Live set under test-data/files-to-import. */
class ImporterTestsTest extends InAppTestCase {
    @Test
    void importsALiveSetIntoATemporaryDocument(@TempDir final Path data) throws Throwable {
        // The test looks for files under files-to-import in the registered test-data folder, so
        // that folder must exist before the set is written.
        Files.createDirectories(data.resolve("files-to-import"));
        // The set is gzip-compressed XML, and closing the stream in try-with-resources writes the
        // gzip trailer before the registry reads the file.
        try (OutputStream out = new GZIPOutputStream(Files.newOutputStream(data.resolve("files-to-import/song.als")))) {
            out.write("<Ableton><LiveSet><Tracks><MidiTrack Id=\"1\"/></Tracks></LiveSet></Ableton>".getBytes(StandardCharsets.UTF_8));
        }
        final TestRegistry registry = new TestRegistry();
        registry.addDirectory("test-data", data.toFile());
        registry.addTest(new ImporterTests());
        // Three levels down: the test node, the node for song.als, then that file's first method.
        final TestNode method = registry.getChildren().get(0).getChildren().get(0).getChildren().get(0);
        assertEquals("canImportProject", method.getTestName());
        ((AnnotationBasedTest.MethodNode) method).run();
    }
}
