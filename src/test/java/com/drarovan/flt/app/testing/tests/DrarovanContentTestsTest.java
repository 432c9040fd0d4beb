/*
 * Builds one required pack named Content, holding six files, and points the
 * drarovan.package-server system property at it. It then registers DrarovanContentTests and walks
 * the node tree. Every file except the archive must get a node, sorted by name, with one method
 * under it. The four valid files must run cleanly, and the damaged automation file must throw an
 * IOException that names the file, the line and the parse error.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.drarovan.base.testing.AnnotationBasedTest;
import com.drarovan.base.testing.TestNode;
import com.drarovan.base.testing.TestRegistry;
import com.drarovan.flt.app.testing.InAppTestCase;
import com.drarovan.flt.packaging.core.DeviceIds;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;


/**
 * DrarovanContentTests through the harness on the packs the package server stand-in installs: a
 * project and a preset are inserted as tracks and duplicated, a clip file is read and written back,
 * a plug-in is added as a device and duplicated, an archive gets no test, and a damaged clip file fails with the reader's reason.
 */
class DrarovanContentTestsTest extends InAppTestCase {
    @Test
    void exercisesEachInstalledFile(@TempDir final Path server) throws Throwable {
        final Path pack = Files.createDirectories(server.resolve("required/Content"));
        // A small project file with one track that holds a POLYSYNTH device, plus a master.
        Files.writeString(pack.resolve("Song.bwproject"), "drarovan-studio-project 1\nname Song\ntrack false Lead\ndevice "
            + DeviceIds.POLYSYNTH + "\nmaster Master\n");
        Files.writeString(pack.resolve("Warm.bwpreset"), "preset");
        Files.writeString(pack.resolve("Rise.bwautomation"), "envelope\n0.0 0.25\n4.0 1.0\n");
        Files.writeString(pack.resolve("Broken.bwautomation"), "envelope\n0.0 loud\n");
        Files.write(pack.resolve("Synth.clap"), new byte[] { 0x7f, 'E', 'L', 'F', 2, 1, 1 });
        Files.write(pack.resolve("Packs.zip"), new byte[] { 'P', 'K', 3, 4 });
        System.setProperty("drarovan.package-server", server.toString());
        final TestRegistry registry = new TestRegistry();
        registry.addTest(new DrarovanContentTests());
        final List<TestNode> files = registry.getChildren().get(0).getChildren();
        // The first child of the test's node is one level down; its children are the per-file
        // nodes.
        final List<TestNode> content = files.get(0).getChildren();
        // The names are sorted and Packs.zip has no node, so Broken.bwautomation is at index 0.
        assertEquals(List.of("Broken.bwautomation", "Rise.bwautomation", "Song.bwproject", "Synth.clap", "Warm.bwpreset"),
            content.stream().map(TestNode::getTestName).toList());
        // subList(1, 5) covers indices 1 to 4 (Rise, Song, Synth, Warm). The first method of each
        // is run, and any failure throws.
        for (final TestNode file : content.subList(1, 5))
            ((AnnotationBasedTest.MethodNode) file.getChildren().get(0)).run();
        final IOException error = assertThrows(IOException.class,
            () -> ((AnnotationBasedTest.MethodNode) content.get(0).getChildren().get(0)).run());
        assertEquals("Broken.bwautomation, line 2: cannot read \"0.0 loud\" (For input string: \"loud\")", error.getMessage());
    }
}
