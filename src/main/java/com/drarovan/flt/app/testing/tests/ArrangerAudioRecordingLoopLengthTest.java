/*
 * Checks that an audio clip recorded in the arranger gets a loop exactly as long as the clip; the
 * test is disabled by default. It runs with the live engine: recording is enabled on the
 * transport, one audio track feeds a second, armed track, and a loop range is set. The single
 * recorded clip is then inspected, and the engine is deactivated at the end.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestMethod;
import com.drarovan.base.testing.TestCategory;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.TestAudioNoteClipEvent;
import com.drarovan.flt.app.testing.TestNoteClipEventTimeline;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.app.testing.TestTrack;
import com.drarovan.flt.app.testing.TestTransport;

import unnamed.DeviceType;

@TestCategory(name = "Issues")
public class ArrangerAudioRecordingLoopLengthTest extends DrarovanStudioIntegrationTest {
    @TestMethod(enabledByDefault = false)
    public void recordedArrangerAudioClipLoopsItsWholeLength() {
        TestProject p = createTestProject(1, 0);
        p.activateEngine();

        TestTransport transport = p.getTransport();
        transport.setRecordEnabled(true);

        TestTrack sourceTrack = p.addTrack(DeviceType.AUDIO);
        TestTrack recordTrack = p.addTrack(DeviceType.AUDIO);
        // Routing the source track's output into the armed track gives the recording its input.
        recordTrack.getInput().connectTo(sourceTrack.getOutput());
        recordTrack.setArmed(true);

        double loopStart = 4.0;
        double loopEnd = loopStart + 4.0;
        transport.setLoopRange(loopStart, loopEnd);

        TestNoteClipEventTimeline clips = recordTrack.getClips();
        // Exactly one clip must be present before it is cast and inspected.
        check("clip count", clips.size()).isEqualTo(1);

        TestAudioNoteClipEvent clip = (TestAudioNoteClipEvent) cast(clips.get(0), TestAudioNoteClipEvent.class);
        // The clip's loop must cover the whole recorded clip.
        check("loop duration", clip.getLoop().getLength()).isEqualTo(clip.getLength());

        p.deactivateEngine();
    }
}
