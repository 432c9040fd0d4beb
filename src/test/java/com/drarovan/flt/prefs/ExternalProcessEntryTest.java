/*
 * Builds a StudioApp over a temporary folder, writes an executable shell script named plugin-host
 * there, and points ProcessEntryBase.PROCESSES_SETTING at that folder so ExternalProcessEntry
 * looks up entries by name in it. The test checks four things: a found entry hands version,
 * branch, name and arguments to the register callback; an entry with no file in the folder cannot
 * start; the working directory is the folder; and startProcess and stopProcess switch isStarted.
 */
package com.drarovan.flt.prefs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.drarovan.flt.app.StudioApp;
import com.drarovan.windowing_system.Platform;
import com.drarovan.windowing_system.WindowingSystem;

import unnamed.FloatMainApp;
import unnamed.ProcessDescriptor;

class ExternalProcessEntryTest {

    @Test
    void anEntryFoundInTheProcessFolderRegistersWithTheEngineAndRunsUnderItsId(@TempDir Path folder)
        throws Exception {
        // The StudioApp is created but not kept; everything below runs after it exists.
        new StudioApp(WindowingSystem.forThisMachine().createDisplay("test", null, null, new Platform(),
            FloatMainApp.instance), folder.toFile());
        final Path host = folder.resolve("plugin-host");
        // The script sleeps for 30 seconds, so the process is still running when isStarted is
        // checked right after startProcess.
        Files.writeString(host, "#!/bin/sh\nexec sleep 30\n");
        assertTrue(host.toFile().setExecutable(true));
        System.setProperty(ProcessEntryBase.PROCESSES_SETTING, folder.toString());
        try {
            final ExternalProcessEntry entry =
                ExternalProcessEntry.create(new ProcessDescriptor("plugin-host", 4, List.of("--sandbox")));
            final ExternalProcessEntry missing =
                ExternalProcessEntry.create(new ProcessDescriptor("other-host", 0, List.of()));
            final List<Object> registered = new ArrayList<>();
            entry.register((version, branch, name, arguments) -> registered.addAll(List.of(version, branch, name, arguments)));

            // The version and branch strings are not in the descriptor; only the name and the
            // argument list come from it, and its number 4 does not reach the callback.
            assertEquals(List.of("6.1.7", "releases", "plugin-host", List.of("--sandbox")), registered);
            assertFalse(missing.canStart());
            assertEquals(folder.toFile().getAbsoluteFile(), entry.getWorkingDirectory());
            entry.startProcess(false, "17");
            assertTrue(entry.isStarted());
            entry.stopProcess();
            assertFalse(entry.isStarted());
        } finally {
            // Clearing the property in finally keeps a failed assertion from leaving the folder
            // setting in place for later tests.
            System.clearProperty(ProcessEntryBase.PROCESSES_SETTING);
        }
    }
}
