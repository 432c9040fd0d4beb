/*
 * Records a launcher clip into the arranger timeline and checks the clips that result. Each test
 * builds or opens a project, activates the engine, prepares the source clip in slot 0 and puts a
 * loop range on the transport. It then reads the track's timeline and checks clip count, start
 * times, durations and notes before deactivating the engine. Durations are compared with a
 * tolerance of getBlockBeatLength at the tempo the test sets.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestMethod;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.TestInstrumentNoteClipEvent;
import com.drarovan.flt.app.testing.TestInstrumentNoteEvent;
import com.drarovan.flt.app.testing.TestNoteClipEventTimeline;
import com.drarovan.flt.app.testing.TestNoteEventTimeline;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.app.testing.TestTrack;
import com.drarovan.flt.app.testing.TestTransport;

import unnamed.DeviceType;
import unnamed.TestSetupException;
import unnamed.ClipTiming;

public class SessionRecordingTests extends DrarovanStudioIntegrationTest
{
    @Override
    public int getBlockSize()
    {
        return 1859;
    }

    @TestMethod(enabledByDefault = false)
    public void testRecordingEmptyInstrumentClipToArranger()
    {
        final TestProject project = createTestProject(1, 0);
        project.activateEngine();

        final TestTrack track = project.addTrack(DeviceType.INSTRUMENT);

        // The clip in the new track's slot 0 is the recording source, and no notes are added to it
        // here; configure(false, false) is applied before the transport gets its loop range.
        final TestInstrumentNoteClipEvent recordedClip = cast(track.getSlot(0).getClip(),
            TestInstrumentNoteClipEvent.class);
        recordedClip.configure(false, false);

        final TestTransport transport = project.getTransport();
        transport.getTempo().setValue(150.0);
        double loopStart = 0.0;
        double loopEnd = 16.0;
        // The loop range is the span the recording is expected to cover: a single clip from beat 0
        // to beat 16.
        transport.setLoopRange(loopStart, loopEnd);

        final TestNoteClipEventTimeline recordedClips = track.getTimeline();
        check("clip count", recordedClips.getCount()).isEqualTo(1);

        final TestInstrumentNoteClipEvent clip = cast(recordedClips.getEvent(0),
            TestInstrumentNoteClipEvent.class);

        // Start is checked against loopStart and duration against loopEnd. The duration equals
        // loopEnd only because loopStart is 0, so moving loopStart means expecting loopEnd -
        // loopStart instead.
        checkBeatTime("time", clip.getStartTime()).isEqualTo(loopStart);
        // The duration may differ from 16 beats by up to getBlockBeatLength(150.0), which uses the
        // tempo set above; changing the tempo means changing both numbers.
        checkBeatTime("duration", clip.getDuration()).withTolerance()
            .isWithin(loopEnd, getBlockBeatLength(150.0));

        project.deactivateEngine();
    }

    @TestMethod(enabledByDefault = false)
    public void testRecordingTimeSignatureChangesToArranger() throws TestSetupException
    {
        // The project is loaded by name instead of being built, so the expected clip count and the
        // split at beat 4 depend on its saved content; openTestProject is why the method declares
        // TestSetupException.
        final TestProject project = openTestProject("record-time-signature-changes-from-clip-launcher-to-arranger");
        project.activateEngine();

        // The source note clip is the one in slot 0 of the first track of the project's track
        // group.
        final TestTrack track = project.getTrackGroup().getFirstTrack();

        track.getSlot(0).getNoteClip().configure(false, false);

        final TestTransport transport = project.getTransport();
        double loopStart = 0.0;
        double loopEnd = 8.0;
        transport.setLoopRange(loopStart, loopEnd);

        final TestNoteClipEventTimeline recordedClips = track.getTimeline();
        // The 8-beat loop must yield two recorded clips, the first starting at beat 0 and the
        // second at beat 4.
        check("clip count", recordedClips.getCount()).isEqualTo(2);

        final TestInstrumentNoteClipEvent clip1 = cast(recordedClips.getEvent(0),
            TestInstrumentNoteClipEvent.class);
        check("clip1 start time", clip1.getStartTime()).isEqualTo(0.0);

        final TestInstrumentNoteClipEvent clip2 = cast(recordedClips.getEvent(1),
            TestInstrumentNoteClipEvent.class);
        checkBeatTime("clip2 start time", clip2.getStartTime()).isEqualTo(4.0);
        
        project.deactivateEngine();
    }
    
    @TestMethod(enabledByDefault = false)
    public void testRecordingClipWithStartMarkerNotAtTimeZero()
    {
        final TestProject project = createTestProject(1, 0);
        project.activateEngine();

        final TestTrack track = project.addTrack(DeviceType.INSTRUMENT);

        final TestInstrumentNoteClipEvent recordedClip = cast(track.getSlot(0).getClip(),
            TestInstrumentNoteClipEvent.class);
        // The source clip's start is set to 2.75 beats, and ClipTiming.createStart gets the same
        // 2.75 with length 1.0; defaultCount 40 is passed to setTiming.
        double position = 2.75;
        double length = 1.0;
        int defaultCount = 40;
        recordedClip.setStart(position);
        recordedClip.setTiming(ClipTiming.createStart(position, length), 0, defaultCount);
        recordedClip.configure(false, false);

        final TestTransport transport = project.getTransport();
        transport.getTempo().setValue(150.0);
        final double loopStart = 0.0;
        final double loopEnd = 16.0;
        transport.setLoopRange(loopStart, loopEnd);

        final TestNoteClipEventTimeline recordedClips = track.getTimeline();
        check("clip count", recordedClips.getCount()).isEqualTo(1);

        final TestInstrumentNoteClipEvent clip = cast(recordedClips.getEvent(0),
            TestInstrumentNoteClipEvent.class);

        checkBeatTime("time", clip.getStartTime()).isEqualTo(loopStart);
        checkBeatTime("duration", clip.getDuration()).withTolerance()
            .isWithin(loopEnd, getBlockBeatLength(150.0));
        // The recorded clip still starts at loop start 0, but its play start carries over the
        // source's 2.75.
        checkBeatTime("play start in recorded clip", clip.getPlayStart()).isEqualTo(2.75);

        // resize(40, 0) uses the same 40 as defaultCount, so change both together. A single note
        // is expected, starting at 2.75 (position) with duration 1.0 (length).
        final TestNoteEventTimeline notes = clip.getNotes().resize(40, 0);
        check("recorded note count", notes.getCount()).isEqualTo(1);
        
        final TestInstrumentNoteEvent note = cast(notes.getEvent(0), TestInstrumentNoteEvent.class);
        check("recorded note start time", note.getStartTime()).isEqualTo(position);
        check("recorded note duration", note.getDuration()).isEqualTo(length);
        
        project.deactivateEngine(); 
    }
}
