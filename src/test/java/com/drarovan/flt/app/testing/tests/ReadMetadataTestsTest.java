/*
 * Builds a throwaway test-data tree holding one project file, registers it with a fresh
 * TestRegistry together with ReadMetadataTests, and runs the single method node the registry
 * builds for that file. The registry's tree is read by position: the root's first child, its first
 * child as the file node, then that file's first method node.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.base.testing.AnnotationBasedTest;
import com.drarovan.base.testing.TestNode;
import com.drarovan.base.testing.TestRegistry;
import com.drarovan.flt.app.testing.InAppTestCase;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The in-app ReadMetadataTests, run through the harness on a project file under test-data/file-types. */
class ReadMetadataTestsTest extends InAppTestCase {
    @Test
    void readsAProjectFilesMetadata(@TempDir final Path data) throws Throwable {
        Files.createDirectories(data.resolve("file-types"));
        Files.writeString(data.resolve("file-types/demo.bwproject"), "a project");
        final TestRegistry registry = new TestRegistry();
        registry.addDirectory("test-data", data.toFile());
        registry.addTest(new ReadMetadataTests());
        // Index 0 is taken twice because the tree holds one test with one file; a second project
        // file would make this pick depend on the order the registry lists files.
        final TestNode file = registry.getChildren().get(0).getChildren().get(0);
        assertEquals("demo.bwproject", file.getTestName());
        final TestNode method = file.getChildren().get(0);
        assertEquals("testReadFileMetadata", method.getTestName());
        ((AnnotationBasedTest.MethodNode) method).run();
    }
}
