/*
 * PluginLoad is an in-app test. It adds an instrument track, inserts a device made from the file
 * in the static plugin field, waits for the plug-in to load, and expects the state LOADED. The
 * JUnit test runs it twice: once with an empty file that exists and once with a path that was
 * never created, where the run must throw AssertionError.
 */
package com.drarovan.flt.app.testing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.drarovan.base.testing.TestMethod;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.DeviceType;
import unnamed.FileEntry;
import unnamed.PluginLoadState;

/** A plug-in device put on a track loads in the plug-in host; a test waits for it to settle. */
class TestPluginDeviceTest extends InAppTestCase {
    /**
     * The JUnit test sets this before each run, and loads() reads it, because the harness calls
     * loads() without arguments.
     */
    static File plugin;

    public static class PluginLoad extends DrarovanStudioIntegrationTest {
        @TestMethod
        public void loads() {
            final TestDeviceChain chain = createTestProject(0, 0).addTrack(DeviceType.INSTRUMENT).getDeviceChain();
            chain.insertDevice(FileEntry.forFile(plugin), 0);
            final TestPluginDevice device = (TestPluginDevice) chain.getDevice(0);
            device.waitForPluginToLoad();
            check("load state", device.getLoadState()).isEqualTo(PluginLoadState.LOADED);
        }
    }

    @Test
    void aPluginLoadsAndAMissingOneFailsTheTest(@TempDir Path folder) throws Throwable {
        // An empty file named Synth.clap is enough for the first run to report "loads".
        plugin = Files.createFile(folder.resolve("Synth.clap")).toFile();
        assertEquals(List.of("loads"), run(new PluginLoad(), name -> true));
        plugin = folder.resolve("Missing.clap").toFile();
        // Missing.clap is never created, so the run must fail with an AssertionError.
        assertThrows(AssertionError.class, () -> run(new PluginLoad(), name -> true));
    }
}
