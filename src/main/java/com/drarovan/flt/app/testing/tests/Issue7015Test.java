/*
 * Checks that an arranger time selection also carries the cue markers inside it. insertCueMarker
 * adds one marker at time 1, and insertArrangerTimeSelection applies the range 0..4 to the
 * destination 8..12 in MOVE or COPY mode. After a move there must be one marker, at 1 + 8 = 9.
 * After a copy there must be two, the original at 1 and the copy at 9. eventTime reads a marker's
 * time by its index in the cue marker content.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestCategory;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.TestCueMarkerTimeline;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.document.core.master.ArrangerSelection;
import com.drarovan.flt.document.core.master.Document;

import java.util.List;
import java.util.function.Consumer;

import unnamed.CueMarkerContent;
import unnamed.CueMarkerProperties;
import unnamed.ParameterTarget;
import unnamed.TimeSelectionMode;
import unnamed.Track;

/**
 * A time selection in the arranger must be applied to the cue markers in it as well, so
 * that moving or copying the selection moves or copies the cue markers, just like the
 * clips.
 */
@TestCategory(name = "Issues")
public class Issue7015Test extends DrarovanStudioIntegrationTest {

   private static final double MARKER_TIME = 1.0;
   private static final double FROM_TIME = 0.0;
   private static final double TO_TIME = 4.0;
   private static final double DEST_FROM_TIME = 8.0;
   /**
    * DISTANCE = 8 - 0 = 8, the offset that every moved or copied marker is expected to gain.
    */
   private static final double DISTANCE = DEST_FROM_TIME - FROM_TIME;

   @TestMethod
   public void movingATimeSelectionMovesTheCueMarkersInIt() {
      final TestProject project = createTestProject(1, 0);
      final TestCueMarkerTimeline timeline = insertCueMarker(project);

      insertArrangerTimeSelection(project, TimeSelectionMode.MOVE);

      check("cue markers after the move", timeline.getEvents()).isSize(1);
      // The marker at 1.0 is expected at 1.0 + 8.0 = 9.0.
      check("cue marker time", eventTime(timeline, 0)).isEqualTo(MARKER_TIME + DISTANCE);
   }

   @TestMethod
   public void copyingATimeSelectionCopiesTheCueMarkersInIt() {
      final TestProject project = createTestProject(1, 0);
      final TestCueMarkerTimeline timeline = insertCueMarker(project);

      insertArrangerTimeSelection(project, TimeSelectionMode.COPY);

      check("cue markers after the copy", timeline.getEvents()).isSize(2);
      // The original is expected at index 0 and the copy at index 1.
      check("original cue marker time", eventTime(timeline, 0)).isEqualTo(MARKER_TIME);
      check("copied cue marker time", eventTime(timeline, 1)).isEqualTo(MARKER_TIME + DISTANCE);
   }

   private TestCueMarkerTimeline insertCueMarker(final TestProject project) {
      final TestCueMarkerTimeline timeline = project.getCueMarkerTimeline();
      // Inserts at MARKER_TIME with null properties and a null callback; the checks that follow
      // confirm one marker at 1.0.
      exec(() -> ((CueMarkerContent) timeline.getContent()).insert(MARKER_TIME, (CueMarkerProperties) null, (Consumer) null));
      check("cue markers before", timeline.getEvents()).isSize(1);
      check("cue marker time before", eventTime(timeline, 0)).isEqualTo(MARKER_TIME);
      return timeline;
   }

   private double eventTime(final TestCueMarkerTimeline timeline, final int n) {
      return get(() -> ((CueMarkerContent) timeline.getContent()).getEvent(n).getTime());
   }

   /**
    * Applies the arranger selection to the destination range in the given mode, using the
    * arranger's own selected track as the only track.
    */
   private void insertArrangerTimeSelection(final TestProject project, final TimeSelectionMode mode) {
      exec(() -> {
         Document document = (Document) project.getDocument();
         ArrangerSelection arranger = document.getArrangerSelection();
         Track track = arranger.getTrack();
         ParameterTarget projectTarget = document.getArrangerView().getParameterTarget();
         // The destination runs from 8 to 8 + (4 - 0) = 12, the same length as the source range
         // 0..4.
         arranger.applySelection(
               DEST_FROM_TIME, DEST_FROM_TIME + TO_TIME - FROM_TIME, List.of(track),
               track, FROM_TIME, TO_TIME, mode, false, projectTarget, null);
      });
   }
}
