/*
 * Checks the wrappers that tests use to reach the model. It builds its own StudioApp and event
 * thread the way InAppTestCase does. TestSharedNoteClipContentTimelines must call its model on the
 * event thread and pass the model's exception unchanged back to the caller.
 * TestPolyphonicAudioNoteTimeline.getNoteEventTimeline must pass its arguments to the model in the
 * model's order and wrap the result together with the owning test.
 */
package com.drarovan.flt.app.testing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.drarovan.flt.app.StudioApp;
import com.drarovan.windowing_system.Display;
import com.drarovan.windowing_system.Platform;
import com.drarovan.windowing_system.WindowingSystem;

import java.nio.file.Files;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import unnamed.FloatMainApp;
import unnamed.Localizer;
import unnamed.NoteEventTimeline;
import unnamed.PolyphonicAudioNoteTimeline;
import unnamed.SharedNoteClipContentTimelines;

/** The wrappers a test drives the model through: each model call runs on the application's event thread. */
class TestModelObjectTest {
    private static Display display;
    private static Thread eventThread;
    /**
     * An empty anonymous DrarovanStudioTest serves as the test the wrappers belong to; the second
     * test checks that the wrapper keeps it.
     */
    private final DrarovanStudioTest test = new DrarovanStudioTest() { };

    @BeforeAll
    static void start() throws Exception {
        display = WindowingSystem.forThisMachine().createDisplay("test", null, null, new Platform(), FloatMainApp.instance);
        new StudioApp(display, Files.createTempDirectory("studio-temp").toFile());
        eventThread = new Thread(display::startEventLoop, "event thread");
        eventThread.start();
    }

    @AfterAll
    static void stop() throws Exception {
        display.releaseResources();
        eventThread.join(10000);
    }

    @Test
    void modelIsReadOnTheEventThreadAndItsFailureReachesTheTest() {
        // The count is held in an array so the lambda, which may only capture effectively final
        // variables, can read it.
        final int[] count = {3};
        // The model throws unless it is called on the event dispatch thread, so 3 comes back only
        // if the wrapper moved the call onto that thread.
        final SharedNoteClipContentTimelines timelines = () -> {
            if (!Localizer.eventLoop().isEventDispatchThread())
                throw new AssertionError("model read off the event thread");
            return count[0];
        };
        assertEquals(3, new TestSharedNoteClipContentTimelines(test, timelines).getSharedValue());

        // Both the type and the message of the model's exception must come out of getSharedValue,
        // not a wrapped error.
        final SharedNoteClipContentTimelines broken = () -> { throw new IllegalStateException("no timelines"); };
        assertEquals("no timelines",
            assertThrows(IllegalStateException.class, new TestSharedNoteClipContentTimelines(test, broken)::getSharedValue).getMessage());
    }

    @Test
    void noteEventTimelineIsAskedVoiceFirstAndComesBackWrapped() {
        final NoteEventTimeline voiceTwoNoteSixty = new NoteEventTimeline() {
            @Override
            public int count() {
                return 0;
            }

            @Override
            public java.util.List<?> eventsBetween(double from, double to) {
                return java.util.List.of();
            }
        };
        final PolyphonicAudioNoteTimeline timeline = new PolyphonicAudioNoteTimeline() {
            @Override
            public int getVoiceCount() {
                return 4;
            }

            @Override
            public NoteEventTimeline getNoteEventTimeline(int voice, int note, boolean create) {
                // Only voice 2 with note 60 returns the timeline. The wrapper is called as
                // getNoteEventTimeline(60, 2), so it has to pass 2 as the voice and 60 as the
                // note; with the arguments in any other order the model returns null and
                // assertSame fails.
                return voice == 2 && note == 60 ? voiceTwoNoteSixty : null;
            }
        };
        final TestNoteEventTimeline wrapped = new TestPolyphonicAudioNoteTimeline(test, timeline).getNoteEventTimeline(60, 2);
        // The wrapper exposes the model it wraps and its test as the fields model and test.
        assertSame(voiceTwoNoteSixty, wrapped.model);
        assertSame(test, wrapped.test);
    }
}
