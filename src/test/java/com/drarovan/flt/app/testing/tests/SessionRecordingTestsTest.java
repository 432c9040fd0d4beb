/*
 * Starts the engine once for the whole class. It then runs only
 * testRecordingClipWithStartMarkerNotAtTimeZero of SessionRecordingTests and expects that method
 * to fail on its clip count check.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.drarovan.flt.app.Application;
import com.drarovan.flt.app.StudioApp;
import com.drarovan.flt.app.testing.InAppTestCase;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The in-app SessionRecordingTests, run through the harness with the engine stand-in: the launcher
 * clip is set up, and setting the loop range records no clip, as record is off and no track armed.
 */
class SessionRecordingTestsTest extends InAppTestCase {
    /**
     * BeforeAll starts the engine once, before any test here; the method is static because JUnit's
     * default per-method lifecycle requires it.
     */
    @BeforeAll
    static void startEngine() throws Exception {
        ((StudioApp) Application.get()).startEngine(new File(Files.createTempDirectory("engine").toFile(), "engine.log"));
    }

    @Test
    void setsUpTheLauncherClipAndRecordsNothingWithRecordOff() {
        final AssertionError failed = assertThrows(AssertionError.class,
                () -> run(new SessionRecordingTests(), name -> name.equals("testRecordingClipWithStartMarkerNotAtTimeZero")));
        // The whole message is compared, so it fixes both the expected count 1 and the found count
        // 0.
        assertEquals("clip count is 1 (it is 0) failed", failed.getMessage());
    }
}
