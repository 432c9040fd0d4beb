/*
 * Integration tests cover undo of track and automation-lane changes when a track's joker lane is
 * enabled. trackWithJokerAutomationLane sets the track's default parameter timeline as its lane
 * target and timeline, enables the joker, shows the arranger automation view, and checks that a
 * joker lane exists. Each test then deletes the track or the lane, or edits inside one undo step,
 * and checks the lane count or the joker lane afterwards. A control test repeats the track
 * deletion on a track with no automation lane.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestMethod;
import com.drarovan.base.testing.TestCategory;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.app.testing.TestTrack;
import com.drarovan.flt.document.core.iface.TrackNode;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.LaneTargets;

import java.util.Collections;

import unnamed.DeviceType;
import unnamed.LaneRef;
import unnamed.LaneTarget;
import unnamed.TrackModel;

@TestCategory(name = "Issues")
public class Issue5951Test extends DrarovanStudioIntegrationTest {

   @TestMethod
   public void undoingATrackDeletionWithAJokerAutomationLane() {

      final var project = createTestProject();

      final var track = trackWithJokerAutomationLane(project);
      // Exactly one automation lane, the joker lane, is expected before any change.
      check("lane is on the track before deleting it", track.getAutomationLaneCount()).isEqualTo(1);

      deleteTrack(project, track);
      project.undo();

      // The same TestTrack object is read after the undo, so the check depends on it reaching the
      // restored track.
      check("track came back with its automation lane", track.getAutomationLaneCount()).isEqualTo(1);
   }

   @TestMethod
   public void undoingAnAutomationLaneDeletion() {
      final var project = createTestProject();
      final var track   = trackWithJokerAutomationLane(project);

      track.removeAutomationLane(0);
      check("lane was deleted", track.getAutomationLaneCount()).isEqualTo(0);

      project.undo();
      check("lane came back", track.getAutomationLaneCount()).isEqualTo(1);
   }

   @TestMethod
   public void deletingTheJokerLaneWhileATrackIsInserted() {

      final var project = createTestProject();
      final var track = trackWithJokerAutomationLane(project);

      this.exec(() -> {
         // The lane add and the track insert share the one undo step opened here and closed by
         // endUndoStep.
         track.beginUndoStep("Delete the joker lane and insert a track");

         // The joker's current lane is added to the track's lane list as a target, then an
         // instrument track is inserted in the same step.
         LaneRef lane = ((TrackModel) track.getModel()).getJoker().getLane();
         ((TrackModel) track.getModel()).getLaneList().addLane((LaneTarget) lane);

         ((Document) project.getModel()).getEditors().getTrackInserter().insert(DeviceType.INSTRUMENT);

         track.endUndoStep();
      });

      // Only checks that the joker still has some lane after the step, not which lane it is.
      check("the joker lane was replaced", jokerLane(track)).isNotNull();
   }

   @TestMethod
   public void controlUndoingATrackDeletionWithoutAnyAutomationLane() {
      final var project = createTestProject();
      final var track   = project.addTrack(DeviceType.INSTRUMENT);

      check("CONTROL no automation lane", track.getAutomationLaneCount()).isEqualTo(0);

      deleteTrack(project, track);

      project.undo();
      // One track is added and then deleted, so exactly one child is expected in the track group
      // after the undo.
      check("CONTROL track came back", project.getTrackGroup().getChildren()).hasSize(1);
   }

   // Adds an instrument track with a joker automation lane and shows the arranger
   // automation.
   private TestTrack trackWithJokerAutomationLane(final TestProject project) {
      final var track = project.addTrack(DeviceType.INSTRUMENT);

      this.exec(() -> {
         // The default parameter timeline is used twice: wrapped by LaneTargets.of as the lane
         // target and set as the track timeline, with the joker enabled in between.
         var timeline = ((TrackModel) track.getModel()).getParameters().getDefault();
         ((TrackModel) track.getModel()).getLaneList().setLaneTarget(LaneTargets.of(timeline));
         ((TrackModel) track.getModel()).getJoker().setEnabled(true);
         ((TrackModel) track.getModel()).setTimeline(timeline);
      });

      showArrangerAutomation(project);
      check("the lane is the joker lane", jokerLane(track)).isNotNull();

      return track;
   }

   /**
    * Sets both the visible and the shown flag on the document's automation view.
    */
   private void showArrangerAutomation(final TestProject project) {
      this.exec(() -> {
         var parameters = ((Document) project.getModel()).getEditors().getAutomationView();
         parameters.setVisible(true);
         parameters.setShown(true);
      });
   }

   private LaneRef jokerLane(final TestTrack track) {
      return this.get(() -> ((TrackModel) track.getModel()).getJoker().getLane());
   }

   /**
    * Deletes through the document, with a one-element list holding the track's node.
    */
   private void deleteTrack(final TestProject project, final TestTrack track) {
      this.exec(() -> {
         var tracks = Collections.singletonList((TrackNode) track.getModel());
         ((Document) project.getModel()).deleteTracks(tracks);
      });
   }

}
