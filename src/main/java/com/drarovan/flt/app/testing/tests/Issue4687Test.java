/*
 * Integration tests check that the document's hasAudioClips query follows the clips in the
 * project. The query must be false on a fresh project, false for an instrument track holding only
 * a note clip, and false for an audio track with no clip. It must be true only while an audio clip
 * sits on an audio track, and false again once that clip is removed inside an undo step. Each test
 * builds its own project, changes it, runs an empty exec, and reads the query back through get.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestMethod;
import com.drarovan.base.testing.TestCategory;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.UndoFixture;

import unnamed.ClipHolder;
import unnamed.DeviceType;
import unnamed.PointItem;

@TestCategory(name = "Issues")
public class Issue4687Test extends DrarovanStudioIntegrationTest {

   private static final double CLIP_DURATION = 4.0;

   @TestMethod
   public void anEmptyProjectHasNoTracksWithAudioClips() {
      final var project = createTestProject(8, 0);

      check("empty project has no audio clips", !hasTracksWithAudioClips(project));
   }

   @TestMethod
   public void aTrackHoldingOnlyNoteClipsDoesNotCount() {
      final var project = createTestProject(8, 0);
      final var track   = project.addTrack(DeviceType.INSTRUMENT);

      final var clip = createInstrumentNoteClipEvent(0, CLIP_DURATION, true);
      track.getClips().addEvent(clip, project.getArrangerEditorSelection());
      // The empty exec after the add runs behind the change, so the check below reads the model
      // after the clip was added; every change in these tests is followed the same way.
      exec(() -> { });

      check("a note clip does not count", !hasTracksWithAudioClips(project));
   }

   @TestMethod
   public void addingAnAudioClipMakesItTrueAndRemovingItMakesItFalseAgain() {
      final var project = createTestProject(8, 0);
      final var track   = project.addTrack(DeviceType.AUDIO);

      final var clip = createAudioNoteClipEvent(0, CLIP_DURATION, true);

      check("before the clip", !hasTracksWithAudioClips(project));
      track.getClips().addEvent(clip, project.getArrangerEditorSelection());
      exec(() -> { });
      check("after the clip", hasTracksWithAudioClips(project));

      exec(() -> {
         UndoFixture fixture = new Issue4687Fixture(this);
         // The removal and the closing end call run only when begin returns true; if begin fails,
         // nothing is removed and the final check fails.
         if (fixture.begin((ModelRef) project.getModel(), "Delete Clip")) {
            ((ClipHolder) track.getClips().getModel()).removeClip((PointItem) clip.getModel(), true);
            fixture.end();
         }
      });
      exec(() -> { });

      check("after deleting the clip", !hasTracksWithAudioClips(project));
   }

   @TestMethod
   public void anEmptyAudioTrackDoesNotCount() {
      final var project = createTestProject(8, 0);

      project.addTrack(DeviceType.AUDIO);
      exec(() -> { });

      check("an audio track with no clip does not count", !hasTracksWithAudioClips(project));
   }

   /**
    * The query is read inside get, like every model read in these tests, and the project's model
    * is cast to Document to reach it.
    */
   private boolean hasTracksWithAudioClips(final TestProject project) {
      return get(() -> ((Document) project.getModel()).hasAudioClips());
   }

}
