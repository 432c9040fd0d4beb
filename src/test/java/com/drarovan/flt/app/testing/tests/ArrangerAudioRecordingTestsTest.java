/*
 * Starts the engine once for the class, then runs ArrangerAudioRecordingTests in two groups: the
 * methods whose names contain "InLoop", and all the others. For each group it checks the method
 * names that ran.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.app.Application;
import com.drarovan.flt.app.StudioApp;
import com.drarovan.flt.app.testing.InAppTestCase;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The in-app arranger audio recording tests (AudioRecordingTests, AudioRecordingOrBouncingTests),
 * run through the harness with the engine stand-in.
 */
class ArrangerAudioRecordingTestsTest extends InAppTestCase {
    /**
     * JUnit runs InAppTestCase's BeforeAll first, so Application.get() is already the StudioApp
     * here. The engine logs to a fresh temporary folder.
     */
    @BeforeAll
    static void startEngine() throws Exception {
        ((StudioApp) Application.get()).startEngine(new File(Files.createTempDirectory("engine").toFile(), "engine.log"));
    }

    @Test
    void takesAreWarpedAndWriteErrorsShowAnError() throws Throwable {
        // The expected names are in alphabetical order, which is the order in which run returns
        // them.
        assertEquals(List.of("testRecordingAudio", "testRecordingAudioWithIOErrorOnClose", "testRecordingAudioWithIOErrorOnOpen",
                "testRecordingAudioWithIOErrorOnWrite", "testRecordingAudioWithTempoAutomation", "testRecordingShortAudio"),
                run(new ArrangerAudioRecordingTests(), name -> !name.contains("InLoop")));
    }

    @Test
    void aTakeOverTheLoopsPassesIsClippedToTheLoop() throws Throwable {
        assertEquals(List.of("testRecordingAudioInLoop", "testRecordingAudioInLoop2", "testRecordingAudioInLoop3"),
                run(new ArrangerAudioRecordingTests(), name -> name.contains("InLoop")));
    }
}
