/*
 * Integration tests that put the arranger cursor on the first track of a fresh one-track project,
 * fix the grid at order 3 in triplet or straight mode, and step the cursor three times. The
 * triplet tests write the cursor position after each press as whole ticks (beats times 1048576)
 * into one string. They compare it with an expected string built the same way, so a failure shows
 * all three positions at once. Setup runs in a fixed order: create the track, place the cursor,
 * then set the grid.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestMethod;
import com.drarovan.base.testing.TestCategory;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.TrackEntry;

import java.util.List;

import unnamed.Cursor;
import unnamed.DeviceType;
import unnamed.GridSettings;
import unnamed.GridType;
import unnamed.ParameterTarget;
import unnamed.RangeEndpoint;
import unnamed.ViewHost;

@TestCategory(name = "Issues")
public class ArrangerTripletGridStepTest extends DrarovanStudioIntegrationTest {
   private static final double STEPS_PER_BEAT = 1048576.0;
   private static final int EIGHTH_NOTE_ORDER = 3;
   private static final int PRESSES = 3;

   @TestMethod
   public void steppingRightOnATripletGridReachesEveryGridLine() {
      TestProject project = this.createTestProject();
      project.createTrack(DeviceType.INSTRUMENT);
      Cursor cursor = this.cursorOnFirstTrack(project, 0.0);
      this.useFixedEighthGrid(project, GridType.TRIPLET);
      StringBuilder actual = new StringBuilder();
      StringBuilder expected = new StringBuilder();

      // Each press should move one third of a beat: press 1 expects round(1048576 / 3) = 349525
      // ticks, press 2 round(699050.67) = 699051, and press 3 exactly 1048576.
      for (int grid = 1; grid <= 3; grid++) {
         this.exec(cursor::stepRight);
         this.exec(() -> {
         });
         append(actual, grid, this.ticks(cursor));
         append(expected, grid, Math.round(1048576.0 * grid / 3.0));
      }

      this.check("the cursor in ticks was \"" + actual + "\"", actual.toString()).isEqualTo(expected.toString());
   }

   @TestMethod
   public void steppingLeftOnATripletGridReachesEveryGridLine() {
      TestProject project = this.createTestProject();
      project.createTrack(DeviceType.INSTRUMENT);
      // Starting at beat 1.0 lets three left steps of a third of a beat walk back to zero, giving
      // expected values 699051, 349525, then 0 ticks.
      Cursor cursor = this.cursorOnFirstTrack(project, 1.0);
      this.useFixedEighthGrid(project, GridType.TRIPLET);
      StringBuilder actual = new StringBuilder();
      StringBuilder expected = new StringBuilder();

      for (int grid = 1; grid <= 3; grid++) {
         this.exec(cursor::stepLeft);
         this.exec(() -> {
         });
         append(actual, grid, this.ticks(cursor));
         append(expected, grid, Math.round(1048576.0 * (3 - grid) / 3.0));
      }

      this.check("the cursor in ticks was \"" + actual + "\"", actual.toString()).isEqualTo(expected.toString());
   }

   @TestMethod
   public void steppingRightOnAStraightGridReachesEveryGridLine() {
      TestProject project = this.createTestProject();
      project.createTrack(DeviceType.INSTRUMENT);
      Cursor cursor = this.cursorOnFirstTrack(project, 0.0);
      this.useFixedEighthGrid(project, GridType.STRAIGHT);

      for (int grid = 1; grid <= 3; grid++) {
         this.exec(cursor::stepRight);
         this.exec(() -> {
         });
      }

      // Three presses reaching 1.5 beats means each straight step at this grid order moves half a
      // beat.
      this.check("the cursor after three 1/8 steps", ((Double)this.get(cursor::getPosition)).doubleValue()).isEqualTo(1.5);
   }

   /**
    * The tests' expected step sizes assume an enabled, non-adaptive grid at order 3 with the given
    * mode, so every setting is applied together inside one exec.
    */
   private void useFixedEighthGrid(TestProject project, GridType mode) {
      this.exec(() -> {
         GridSettings grid = this.arrangerEditorSelection(project).getGrid().getSettings();
         grid.setEnabled(true);
         grid.setAdaptive(false);
         grid.setOrder(3);
         grid.setMode(mode);
      });
   }

   /**
    * Reads the cursor through get, then in one exec collapses its range to the given position and
    * binds its tracks and both endpoints to the first track's view host. The project needs at
    * least one track, since child 0 is read without a check.
    */
   private Cursor cursorOnFirstTrack(TestProject project, double position) {
      Cursor cursor = (Cursor)this.get(() -> this.arrangerEditorSelection(project).getCursor());
      this.exec(() -> {
         ViewHost track = ((TrackEntry)((Document)project.getDocument()).getTrackContainer().getChildren().get(0)).getViewHost();
         RangeEndpoint endpoint = RangeEndpoint.of(track);
         cursor.setRange(position, position);
         cursor.setTracks(List.of(track));
         cursor.setStart(endpoint);
         cursor.setEnd(endpoint);
      });
      return cursor;
   }

   private ParameterTarget arrangerEditorSelection(TestProject project) {
      return ((Document)project.getDocument()).getEditor().getArrangerSelection();
   }

   /**
    * Fails if the time selection is not empty. The result is rounded to whole ticks
    * so that it can be compared exactly with the expected values.
    */
   private long ticks(Cursor cursor) {
      double beats = (Double)this.get(cursor::getPosition);
      // Stepping must move the cursor and never open a selection, so a nonzero selection length
      // fails here before the position is compared.
      this.check("the time selection stays empty", ((Double)this.get(cursor::getSelectionLength)).doubleValue()).isEqualTo(0.0);
      return Math.round(1048576.0 * beats);
   }

   private static void append(StringBuilder buffer, int prefix, long ticks) {
      // The separator is left out only for prefix 1, which gives for example "press 1: 349525;
      // press 2: 699051; press 3: 1048576".
      buffer.append(prefix == 1 ? "" : "; ").append("press ").append(prefix).append(": ").append(ticks);
   }
}
