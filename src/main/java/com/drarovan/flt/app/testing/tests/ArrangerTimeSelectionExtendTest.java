package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestMethod;
import com.drarovan.base.testing.TestCategory;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.MainTrack;
import com.drarovan.ramona.core.ModelRef;

import java.util.List;

import unnamed.ArrangerTimeSelection;
import unnamed.DeviceType;
import unnamed.RangeEndpoint;
import unnamed.SelectionRange;
import unnamed.ViewHost;

/**
 * Extending an arranger time selection downwards must walk one lane at a time.
 *
 * <p>Each press asks {@link ArrangerTimeSelection#findNextPosition(boolean,boolean)} for the next item
 * position and extends the range from the anchor to it; this test presses that three times and reads where
 * the cursor lands.
 *
 * <p>The cursor should read the next track on each press, and the lane selection should grow by one lane
 * per press while the anchor stays put.
 */
@TestCategory(name = "Issues")
public class ArrangerTimeSelectionExtendTest extends DrarovanStudioIntegrationTest {

   /**
    * Six tracks leave room below the anchor. Anchor 2 plus 3 presses ends on track 5, the last
    * index, so no press runs out of lanes.
    */
   private static final int TRACK_COUNT = 6;

   private static final int ANCHOR_INDEX = 2;

   private static final int PRESSES = 3;

   /**
    * The time range stays at 0 to 4 throughout. Presses change only the lanes and the cursor.
    */
   private static final double FROM_TIME = 0;
   private static final double TO_TIME = 4;

   @TestMethod
   public void extendingTheSelectionReachesEveryTrackBelowTheAnchor() {
      final var project = createTestProject();
      for (int indT = 0; indT < TRACK_COUNT; indT++) {
         project.addTrack(DeviceType.INSTRUMENT);
      }

      final var selection = arrangerTimeSelection(project);
      anchorOnTrack(project, selection, ANCHOR_INDEX);

      check("lanes selected before any press", laneCount(selection)).isEqualTo(1);
      check("cursor before any press", cursorTrack(project, selection)).isEqualTo("track " + ANCHOR_INDEX);

      // The whole walk is gathered into one string and checked once. A failure then shows every
      // press, not only the first wrong one.
      final var outcome = new StringBuilder();
      final var expected = new StringBuilder();
      // Press n expects the cursor on track ANCHOR_INDEX + n with n + 1 lanes. For example, press
      // 3 reads cursor=track 5 anchor=track 2 lanes=4.
      for (int press = 1; press <= PRESSES; press++) {
         exec(() -> extendToNextItem(selection));
         exec(() -> {});
         outcome
            .append(press == 1 ? "" : "; ")
            .append("press ").append(press)
            .append(": cursor=").append(cursorTrack(project, selection))
            .append(" anchor=").append(anchorTrack(project, selection))
            .append(" lanes=").append(laneCount(selection));
         // Each press names the track it landed on and how many lanes it selects.
         expected
            .append(press == 1 ? "" : "; ")
            .append("press ").append(press)
            .append(": cursor=track ").append(ANCHOR_INDEX + press)
            .append(" anchor=track ").append(ANCHOR_INDEX)
            .append(" lanes=").append(press + 1);
      }

      check("the walk, one entry per press", outcome.toString())
         .isEqualTo(expected.toString());
   }

   /**
   * The first press adds the lane below the anchor to the selection.
   */
   @TestMethod
   public void theFirstPressAddsTheLaneBelowToTheSelection() {
      final var project = createTestProject();
      for (int indT = 0; indT < TRACK_COUNT; indT++) {
         project.addTrack(DeviceType.INSTRUMENT);
      }

      final var selection = arrangerTimeSelection(project);
      anchorOnTrack(project, selection, ANCHOR_INDEX);
      exec(() -> extendToNextItem(selection));
      exec(() -> {});
      check("lanes selected after one press", laneCount(selection)).isEqualTo(2);
   }

   /** Moves the cursor to the next item position and extends the range from the anchor to it. */
   private void extendToNextItem(final ArrangerTimeSelection selection) {
      // A null next position or a missing anchor leaves the selection unchanged. A failed press
      // then shows up as a repeated cursor and lane count.
      final var next = selection.findNextPosition(true, true);
      if (next == null) {
         return;
      }
      final var anchor = selection.getAnchor();
      if (anchor == null) {
         return;
      }
      selection.setCursorPosition(next);
      // The range always starts from the untouched anchor, which is why the anchor must read track
      // 2 after every press.
      selection.setRange(anchor, next);
   }

   private ArrangerTimeSelection arrangerTimeSelection(TestProject project) {
      return get(() -> ((Document) project.getDocument()).getArrangerView().getArranger().getTimeSelection());
   }

   private void anchorOnTrack(TestProject project, ArrangerTimeSelection selection, int track) {
      exec(() -> {
         final var lane = mainClipLane(project, track);
         // Cursor and anchor start on the same endpoint with a single lane, matching the one-lane
         // check before any press.
         final var position = RangeEndpoint.forLane(lane);
         selection.setTimeRange(FROM_TIME, TO_TIME);
         selection.setLanes(List.of(lane));
         selection.setCursorPosition(position);
         selection.setAnchor(position);
      });
   }

   private ViewHost mainClipLane(TestProject project, int track) {
      return mainTracks(project).get(track).getViewHost();
   }

   private List<MainTrack> mainTracks(TestProject project) {
      return ((Document) project.getDocument()).getMainTrackGroup().getTracks();
   }

   private int laneCount(final ArrangerTimeSelection selection) {
      return get(() -> selection.getLanes().size());
   }

   private String cursorTrack(TestProject project, final ArrangerTimeSelection selection) {
      return get(() -> describe(project, selection.getCursor()));
   }

   private String anchorTrack(TestProject project, final ArrangerTimeSelection selection) {
      return get(() -> describe(project, selection.getAnchor()));
   }

   /** A text naming the track a position sits on. */
   private String describe(final TestProject project, final SelectionRange position) {
      if (position == null) {
         return "none";
      }
      if (position instanceof RangeEndpoint endpoint) {
         final ModelRef host = endpoint.getModelRef();
         final var tracks = mainTracks(project);
         for (int index = 0; index < tracks.size(); index++) {
            // Tracks are matched by reference against the endpoint's ModelRef.
            if (tracks.get(index).getViewHost() == host) {
               return "track " + index;
            }
         }
         // Separate texts for a foreign endpoint and for a non-endpoint range keep a failed check
         // readable.
         return "off the main tracks";
      }
      return "not an item position";
   }
}
