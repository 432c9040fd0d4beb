/*
 * Builds a folder with required and optional subfolders and points the drarovan.package-server
 * system property at it. It then installs content packs through TestPackageManager twice. The
 * first call, without optional packs, copies only the required Drums pack under the package
 * manager's root. The second call, with them, adds Pads as well.
 */
package com.drarovan.flt.app.testing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.flt.app.StudioApp;
import com.drarovan.flt.app.testing.tests.LoadPreferencesTest;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The application's package manager installs the packs of the package server stand-in's folder, required ones first. */
class TestPackageManagerTest extends InAppTestCase {
    @Test
    void installsRequiredThenOptionalPacks(@TempDir final Path server) throws Exception {
        // Drums holds a nested file whose text is checked after the copy; Pads is an empty folder
        // under optional.
        Files.createDirectories(server.resolve("required/Drums/kits"));
        Files.writeString(server.resolve("required/Drums/kits/kit.txt"), "kick");
        Files.createDirectories(server.resolve("optional/Pads"));
        // The property is set before the manager is built and installs. It is JVM-wide and stays
        // set for later tests in the same JVM.
        System.setProperty("drarovan.package-server", server.toString());
        final TestPackageManager manager = new TestPackageManager(new LoadPreferencesTest(), StudioApp.instance().getPackageManager());
        final Path root = StudioApp.instance().getPackageManager().getRootPath();
        // With false the optional Pads is skipped, and the install leaves a lock file behind.
        manager.installContentPacks(false);
        assertTrue(manager.getInstallLockFile().isFile());
        assertEquals("kick", Files.readString(root.resolve("Drums/kits/kit.txt")));
        assertFalse(Files.exists(root.resolve("Pads")));
        // With true the second install adds the optional Pads folder.
        manager.installContentPacks(true);
        assertTrue(Files.isDirectory(root.resolve("Pads")));
    }
}
