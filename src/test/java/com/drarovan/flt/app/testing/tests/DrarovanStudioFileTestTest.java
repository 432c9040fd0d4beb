/*
 * Registers a WaveFileTest against a temporary test-data folder and checks the node tree it builds
 * under "audio". Only files of the registered wave kind get nodes, and subfolders become nodes as
 * well. Names are ordered alphabetically regardless of case, and each file has one testRead
 * method. The second test covers the failures: no data folder, a folder without tests, and an
 * empty top-level folder.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.drarovan.base.testing.AnnotationBasedTest;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.base.testing.TestNode;
import com.drarovan.base.testing.TestRegistry;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.FileKind;
import unnamed.WaveFormat;

class DrarovanStudioFileTestTest {
   static final FileKind WAVE = WaveFormat.getInstance();

   static {
      // WAVE is registered once when the class loads, before any registry is built, so that wave
      // files have a kind to match against WAVE.
      FileKind.register(WAVE);
   }

   /** A test per wave file under test-data/audio. */
   public static class WaveFileTest extends DrarovanStudioTestDataFileTest {
      /**
       * The list is static and never cleared, so it collects the paths of every testRead that runs
       * in this JVM.
       */
      static final List<String> ran = new ArrayList<>();

      @Override
      protected String getTopLevelDirectoryPath() {
         return "audio";
      }

      @Override
      protected boolean shouldCreateTestForFileType(final FileKind kind) {
         // The kind is compared by identity with the instance registered above.
         return kind == WAVE;
      }

      @TestMethod
      public void testRead() {
         // Records the file's path relative to the audio folder, for example "loops/kick.wav".
         ran.add(getFileRelativePath());
      }
   }

   private static TestNode root(final File data) {
      final TestRegistry registry = new TestRegistry();
      registry.addDirectory("test-data", data);
      registry.addTest(new WaveFileTest());
      try {
         // Index 0 is the WaveFileTest node. Its children are built only when they are first asked
         // for, and that is where the failures in the second test come from.
         return registry.getChildren().get(0);
      } catch (final Exception e) {
         // The checked exception of getChildren is rethrown as an AssertionError, so callers need
         // not declare it.
         throw new AssertionError(e);
      }
   }

   private static List<String> names(final TestNode node) throws Exception {
      final List<String> names = new ArrayList<>();
      for (final TestNode child : node.getChildren())
         names.add(child.getTestName());
      return names;
   }

   @Test
   void listsDataFilesSortedAndFilteredAndRunsPerFile(@TempDir final Path data) throws Throwable {
      final Path audio = Files.createDirectories(data.resolve("audio"));
      // Two wave files whose names differ in case, a text file, a nested wave file, and a nested
      // folder that holds only a non-wave file.
      for (final String name : new String[] { "B.wav", "a.WAV", "notes.txt", "loops/kick.wav", "loops/empty/readme" }) {
         Files.createDirectories(audio.resolve(name).getParent());
         Files.writeString(audio.resolve(name), "x");
      }
      final TestNode root = root(data.toFile());
      // a.WAV sorts before B.wav because case is ignored, and notes.txt is dropped.
      assertEquals(List.of("a.WAV", "B.wav", "loops"), names(root));
      final TestNode loops = root.getChildren().get(2);
      // The folder empty is listed even though it holds no wave file; nested folders may be empty,
      // and it has no children.
      assertEquals(List.of("empty", "kick.wav"), names(loops));
      assertEquals(List.of(), names(loops.getChildren().get(0)));
      final TestNode kick = loops.getChildren().get(1);
      assertEquals(List.of("testRead"), names(kick));
      ((AnnotationBasedTest.MethodNode) kick.getChildren().get(0)).run();
      // The relative path uses "/" and starts below audio.
      assertEquals(List.of("loops/kick.wav"), WaveFileTest.ran);
   }

   @Test
   void failsWithoutDataFolderOrTests(@TempDir final Path data) throws Exception {
      // With no audio folder, asking for the children fails.
      assertThrows(AssertionError.class, () -> root(data.toFile()).getChildren());
      Files.createDirectories(data.resolve("audio"));
      Files.writeString(data.resolve("audio/notes.txt"), "x");
      // A folder whose only file is not a wave file gives "No tests found".
      final AssertionError error = assertThrows(AssertionError.class, () -> root(data.toFile()).getChildren());
      assertEquals("No tests found", error.getMessage());
      // A top-level folder without tests fails too; only nested folders may be empty.
      Files.createDirectories(data.resolve("audio/nothing"));
      // notes.txt is filtered out, so index 0 is the node for the folder nothing, and asking for
      // its children fails.
      final TestNode nothing = root(data.toFile()).getChildren().get(0);
      assertThrows(AssertionError.class, nothing::getChildren);
   }
}
