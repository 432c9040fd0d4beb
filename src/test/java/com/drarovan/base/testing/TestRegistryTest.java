/*
 * Checks that a registry directory whose environment variable is unset takes the given default,
 * that a null default registers nothing, and that data paths resolve by their first folder name.
 * The assumption skips the test when either variable is set, since its value would replace the
 * default.
 */
package com.drarovan.base.testing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class TestRegistryTest {
   static class Probe extends BaseTest {
   }

   @Test
   void unsetVariableFallsBackToDefaultAndPathsResolveByFolderName() throws Exception {
      assumeTrue(System.getenv("BWTEST_OUTPUT") == null && System.getenv("BWTEST_PLUGINS") == null);
      final TestRegistry registry = new TestRegistry();
      registry.addEnvDirectory("test-output", "BWTEST_OUTPUT", new File("target/test-output"));
      assertNull(registry.addEnvDirectory("plugins", "BWTEST_PLUGINS", (String) null));
      final Probe probe = new Probe();
      registry.addTest(probe);
      registry.getChildren();
      // The first segment of "test-output/render.wav" picks the folder registered under that name,
      // giving target/test-output/render.wav.
      assertEquals(new File("target/test-output/render.wav"), probe.getTestDataDirectory("test-output/render.wav").getFile());
      assertThrows(AssertionError.class, () -> probe.getTestDataDirectory("plugins/host"));
   }
}
