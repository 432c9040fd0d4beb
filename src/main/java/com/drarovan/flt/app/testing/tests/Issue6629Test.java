/*
 * Checks that moving the play stop of a clip past the start of the next clip on the same track
 * removes that next clip, and that one undo brings it back. createTwoClips builds one instrument
 * track with two clips of length 4, at 0 and at 8, and turns the first clip's loop off in its own
 * undo step. The test then sets the first clip's loop end to 12. It checks the new length and the
 * clip count, undoes once, and checks both again. firstClip re-reads index 0 each time, so every
 * check sees the current clip list.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestCategory;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.TestDetailEditorSelection;
import com.drarovan.flt.app.testing.TestInstrumentNoteClipEvent;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.app.testing.TestTrack;

import unnamed.ClipLoopSettings;
import unnamed.DeviceType;

/**
 * Moves the play stop of a clip so that it reaches over the following clip, then checks
 * that undo brings back both clips and the original duration.
 */
@TestCategory(name = "Issues")
public class Issue6629Test extends DrarovanStudioIntegrationTest {

   /**
    * Each clip is 4 long, so the first covers 0..4 and leaves a gap from 4 to 8 before the
    * following clip.
    */
   private static final double CLIP_DURATION = 4.0;
   private static final double FOLLOWING_CLIP_START = 8.0;
   /**
    * A play stop of 12 stretches the first clip over 0..12, which covers the whole following clip
    * at 8..12 (8 + 4 = 12).
    */
   private static final double NEW_PLAY_STOP = 12.0;

   @TestMethod
   public void settingPlayStopOutsideAChangeOverAFollowingClip() {
      final TestProject project = createTestProject(1, 0);
      final TestTrack track = createTwoClips(project);
      final TestInstrumentNoteClipEvent first = firstClip(track);
      // No beginUndoStep/endUndoStep pair surrounds this change, unlike the loop-off step in
      // createTwoClips.
      exec(() -> ((ClipLoopSettings) first.getClip()).getLoop().getEnd().getParameter().setDoubleValue(NEW_PLAY_STOP));

      check("first clip grew", firstClip(track).getLength()).isEqualTo(NEW_PLAY_STOP, 6);
      // A size of 1 means the following clip was removed outright, not just shortened.
      check("following clip cleared", track.getClips().size()).isEqualTo(1);

      // The loop-off change was recorded as a separate step, so this single undo is expected to
      // reverse only the play stop change, including the removed clip.
      project.undo();

      check("clips after undo", track.getClips().size()).isEqualTo(2);
      check("first clip duration after undo", firstClip(track).getLength()).isEqualTo(CLIP_DURATION, 6);
   }

   /**
    * Builds the two-clip track and confirms its starting state before any test step runs.
    */
   private TestTrack createTwoClips(final TestProject project) {
      final TestDetailEditorSelection clipEditor = project.getDetailEditorSelectionAlt();
      final TestTrack track = project.createTrack(DeviceType.INSTRUMENT);

      final TestInstrumentNoteClipEvent first = createInstrumentNoteClipEvent(0.0, CLIP_DURATION, true);
      track.getClips().add(first, clipEditor);

      final TestInstrumentNoteClipEvent following =
         createInstrumentNoteClipEvent(FOLLOWING_CLIP_START, CLIP_DURATION, true);
      track.getClips().add(following, clipEditor);

      exec(() -> {
         // Turning the loop off happens in its own undo step.
         first.beginUndoStep("Loop off");
         ((ClipLoopSettings) first.getClip()).setLooping(false);
         first.endUndoStep();
      });
      // These checks confirm the starting state, so a failure later points at the play stop change
      // and not at the setup.
      check("two clips on the arranger", track.getClips().size()).isEqualTo(2);
      check("loop off", get(() -> ((ClipLoopSettings) firstClip(track).getClip()).isLooping())).isEqualTo(false);
      return track;
   }

   /**
    * Looks the clip up again instead of keeping the event object, so the result reflects clips
    * added or removed by later edits and by undo.
    */
   private TestInstrumentNoteClipEvent firstClip(final TestTrack track) {
      return cast(track.getClips().get(0), TestInstrumentNoteClipEvent.class);
   }
}
