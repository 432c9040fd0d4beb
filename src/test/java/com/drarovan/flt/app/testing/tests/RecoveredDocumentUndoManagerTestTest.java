/*
 * Runs only the RecoveredDocumentUndoManagerTest methods whose names start with moved, and expects
 * the run to end in a RecoveryException whose message ends with the licence text. It then reads
 * the one recovery folder left under the app's temp directory and scans its project file for
 * device lines, checking that the limiter comes ahead of the audio device.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.flt.app.StudioApp;
import com.drarovan.flt.app.testing.InAppTestCase;
import com.drarovan.flt.packaging.core.DeviceIds;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

import unnamed.RecoveryException;

/**
 * The in-app RecoveredDocumentUndoManagerTest through the harness: the open project is kept on disk
 * after each change, with the moved limiter first, and loading the copy stops at the licence check.
 */
class RecoveredDocumentUndoManagerTestTest extends InAppTestCase {
    @Test
    void keptProjectHoldsTheMoveAndRecoveryNeedsALicence() throws Throwable {
        final RecoveryException refused = assertThrows(RecoveryException.class,
                () -> run(new RecoveredDocumentUndoManagerTest(), name -> name.startsWith("moved")));
        assertTrue(refused.getMessage().endsWith("Drarovan Studio is not licensed"), refused.getMessage());
        // listFiles returns every entry in the recovery folder, and exactly one is required, so
        // any other folder left there would fail the count.
        final File[] kept = new File(StudioApp.instance().tempDirectory(), "recovery").listFiles();
        assertEquals(1, kept.length);
        final List<String> devices = Files.readAllLines(new File(kept[0], "project").toPath()).stream()
                .filter(line -> line.startsWith("device ")).toList();
        // List equality compares position, so the moved limiter must be written before the audio
        // device for this to pass.
        assertEquals(List.of("device " + DeviceIds.PEAK_LIMITER, "device " + DeviceIds.AUDIO_DEVICE), devices);
    }
}
