/*
 * Fills a temporary folder with an ELF-headed file, a text file with a .clap name and a readme,
 * registers it as plugins and walks the node tree of test, file and method nodes. The Synth
 * methods run while the engine is started. Broken.clap's method runs after the engine is stopped.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.drarovan.base.testing.AnnotationBasedTest;
import com.drarovan.base.testing.TestNode;
import com.drarovan.base.testing.TestRegistry;
import com.drarovan.flt.app.StudioApp;
import com.drarovan.flt.app.testing.InAppTestCase;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * LocallyInstalledPluginsTest through the harness on a plug-ins folder: the plug-in host stand-in
 * reads the metadata of a native library and loads it; a file with no library fails with its reason.
 */
class LocallyInstalledPluginsTestTest extends InAppTestCase {
    @Test
    void readsAndLoadsEachPlugin(@TempDir final Path plugins) throws Throwable {
        // The seven bytes start an ELF header: the 0x7f ELF magic, then class 2 (64-bit), data 1
        // (little-endian) and version 1.
        Files.write(plugins.resolve("Synth.clap"), new byte[] { 0x7f, 'E', 'L', 'F', 2, 1, 1 });
        Files.writeString(plugins.resolve("Broken.clap"), "not a library");
        // readme.txt is not among the expected names, so only .clap files become file nodes.
        Files.writeString(plugins.resolve("readme.txt"), "x");
        final TestRegistry registry = new TestRegistry();
        registry.addDirectory("plugins", plugins.toFile());
        registry.addTest(new LocallyInstalledPluginsTest());
        final List<TestNode> files = registry.getChildren().get(0).getChildren().get(0).getChildren();
        assertEquals(List.of("Broken.clap", "Synth.clap"), files.stream().map(TestNode::getTestName).toList());
        final List<TestNode> synth = files.get(1).getChildren();
        // List equality fixes this order, so the loop below runs canReadMetadata before
        // canLoadPlugin.
        assertEquals(List.of("canReadMetadata", "canLoadPlugin"), synth.stream().map(TestNode::getTestName).toList());
        // The engine log goes into the plug-ins folder only after the folder's listing has been
        // checked.
        StudioApp.instance().startEngine(plugins.resolve("engine.log").toFile());
        try {
            for (final TestNode method : synth)
                ((AnnotationBasedTest.MethodNode) method).run();
        } finally {
            // The finally block stops the engine even when a Synth method throws.
            StudioApp.instance().engine().stop();
        }
        // Broken.clap's first method must throw the metadata exception itself, with the file name
        // in its message.
        final Exception error = assertThrows(CouldNotReadMetadataException.class,
                () -> ((AnnotationBasedTest.MethodNode) files.get(0).getChildren().get(0)).run());
        assertEquals("Broken.clap holds no native library", error.getMessage());
    }
}
