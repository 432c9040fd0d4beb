package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.app.Application;
import com.drarovan.flt.app.StudioApp;
import com.drarovan.flt.app.testing.InAppTestCase;
import com.drarovan.flt.app.testing.TestAudioNoteClipEvent;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.app.testing.TestTrack;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The in-app audio recording tests, run through the harness with the engine stand-in: a take
 * recorded by the transport's record switch, as the arranger records (see ArrangerAudioRecordingTests).
 */
class AudioRecordingTestsTest extends InAppTestCase {
    /** Records as the arranger does: record on, the take is the track's one clip. */
    static final class RecordingTests extends AudioRecordingTests {
        @Override
        protected void beforeRecording(TestProject project, TestTrack track) {
            project.getTransport().setRecordEnabled(true);
        }

        @Override
        protected TestAudioNoteClipEvent getRecordedClip(TestTrack track) {
            check("clip count", track.getClips().size()).isEqualTo(1);
            return cast(track.getClips().get(0), TestAudioNoteClipEvent.class);
        }
    }

    @BeforeAll
    static void startEngine() throws Exception {
        ((StudioApp) Application.get()).startEngine(new File(Files.createTempDirectory("engine").toFile(), "engine.log"));
    }

    @Test
    void takesAreWarpedAndWriteErrorsShowAnError() throws Throwable {
        assertEquals(List.of("testRecordingAudio", "testRecordingAudioWithIOErrorOnClose", "testRecordingAudioWithIOErrorOnOpen",
                "testRecordingAudioWithIOErrorOnWrite", "testRecordingAudioWithTempoAutomation", "testRecordingShortAudio"),
                run(new RecordingTests(), name -> true));
    }
}
