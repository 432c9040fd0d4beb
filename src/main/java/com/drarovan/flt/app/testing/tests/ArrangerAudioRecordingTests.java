/*
 * Arranger variant of the shared audio recording tests: its hooks switch on transport recording
 * and fetch the result as the only clip on the record track. Three disabled tests drive one helper
 * with different loop starts and pass counts. The helper sets a cue-marker loop region of length
 * 4.0 and routes one audio track into an armed second track. It sets the transport loop range to
 * the passes plus 2.0, then checks the clip's placement, its warp markers and, after recording
 * finishes, the written audio file.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestMethod;
import com.drarovan.base.testing.TestCategory;
import com.drarovan.flt.app.testing.TestAudioNoteClipEvent;
import com.drarovan.flt.app.testing.TestAudioNoteEvent;
import com.drarovan.flt.app.testing.TestCueMarkerTimeline;
import com.drarovan.flt.app.testing.TestLoopRegion;
import com.drarovan.flt.app.testing.TestNoteClipEventTimeline;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.app.testing.TestSampleReference;
import com.drarovan.flt.app.testing.TestTrack;
import com.drarovan.flt.app.testing.TestTransport;
import com.drarovan.flt.app.testing.TestWarpEvent;
import com.drarovan.flt.app.testing.TestWarpEventTimeline;

import java.io.File;
import java.io.IOException;

import unnamed.DeviceType;

@TestCategory(name = "Unreliable")
public class ArrangerAudioRecordingTests extends AudioRecordingTests {
    @Override
    protected void beforeRecording(final TestProject p, final TestTrack sourceTrack) {
        p.getTransport().setRecordEnabled(true);
    }

    /**
     * Fails the check unless the record track holds exactly one clip, then returns that clip as an
     * audio clip.
     */
    @Override
    protected TestAudioNoteClipEvent getRecordedClip(final TestTrack recordTrack) {
        final TestNoteClipEventTimeline recordClips = recordTrack.getClips();
        check("clip count", recordClips.size()).isEqualTo(1);
        return (TestAudioNoteClipEvent) cast(recordClips.get(0), TestAudioNoteClipEvent.class);
    }

    @TestMethod(enabledByDefault = false)
    public void testRecordingAudioInLoop() throws IOException {
        // Loop from 0.0, one pass: the range is 1 * 4.0 + 2.0 = 6.0.
        testRecordingAudioInLoop(0.0, 1);
    }

    @TestMethod(enabledByDefault = false)
    public void testRecordingAudioInLoop2() throws IOException {
        // Two passes from 0.0: the range is 2 * 4.0 + 2.0 = 10.0.
        testRecordingAudioInLoop(0.0, 2);
    }

    @TestMethod(enabledByDefault = false)
    public void testRecordingAudioInLoop3() throws IOException {
        // One pass with the loop region at 4.0, so the clip is expected from 4.0 to 8.0.
        testRecordingAudioInLoop(4.0, 1);
    }

    private void testRecordingAudioInLoop(final double loopStart, final int loops) throws IOException {
        final TestProject p = createTestProject(1, 0);
        p.activateEngine();

        final TestCueMarkerTimeline cueMarkers = p.getCueMarkerTimeline();
        double loopLength = 4.0;
        final TestLoopRegion loopRegion = cueMarkers.getLoopRegion();
        loopRegion.setStart(loopStart);
        loopRegion.setEnd(loopStart + loopLength);
        cueMarkers.setEnabled(true);

        final TestTransport transport = p.getTransport();
        transport.setRecordEnabled(true);
        // The tempo is kept to size the tolerance on the recorded length below.
        final double tempo = transport.isRecording().getTempo();

        final TestTrack sourceTrack = p.addTrack(DeviceType.AUDIO);
        final TestTrack recordTrack = p.addTrack(DeviceType.AUDIO);
        recordTrack.getInput().connectTo(sourceTrack.getOutput());
        recordTrack.setArmed(true);

        final double timeInBars = 2;
        // Total range is the loop passes plus timeInBars; for example, loops = 2 gives 2 * 4.0 +
        // 2.0 = 10.0.
        double rangeLength = loops * loopLength + timeInBars;

        transport.setLoopRange(loopStart, loopStart + rangeLength);

        final TestNoteClipEventTimeline recordClips = recordTrack.getClips();
        check("clip count", recordClips.size()).isEqualTo(1);

        final TestAudioNoteClipEvent clip = (TestAudioNoteClipEvent) cast(recordClips.get(0), TestAudioNoteClipEvent.class);
        check("clip start time", clip.getStart()).isEqualTo(loopStart);
        // The clip covers only one loop region, loopStart to loopStart + 4.0, whatever the number
        // of passes.
        check("clip end time", clip.getEnd()).isEqualTo(loopStart + loopLength);

        final TestAudioNoteEvent audioNoteEvent = (TestAudioNoteEvent) cast(clip.getLane(0, 0).get(0), TestAudioNoteEvent.class);

        // Note: The duration of the loop marker should correspond to the time span of the recording
        final TestWarpEventTimeline warpTimeline = audioNoteEvent.getWarps();
        int warpCount = warpTimeline.size();
        // Exactly two warp markers are expected; the last one supplies the recorded length and
        // rate.
        check("warp count", warpCount).isEqualTo(2);

        final TestWarpEvent warpEvent = (TestWarpEvent) cast(warpTimeline.get(warpCount - 1), TestWarpEvent.class);
        final double actualRecordingDuration = warpEvent.getPosition();
        final double actualRecordingRate = warpEvent.getRate();
        // The recorded length must match the full range within the tolerance that
        // getBlockBeatLength gives for the captured tempo.
        check(actualRecordingDuration).isWithin(rangeLength, getBlockBeatLength(tempo));

        final TestSampleReference audioReference = audioNoteEvent.getSample();
        // The audio file path is read only after waitForRecordingToFinish returns.
        audioReference.waitForRecordingToFinish();

        final File audioFile = new File(audioReference.getAudioFile().getFile().getPath());
        // The file is checked against the rate and length read from the last warp marker, not
        // against the requested values.
        checkAudioFile(audioFile, actualRecordingRate, actualRecordingDuration);
        p.deactivateEngine();
    }
}
