package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestMethod;
import com.drarovan.base.testing.TestCategory;
import com.drarovan.flt.app.testing.DrarovanStudioTest;
import com.drarovan.flt.app.testing.TestAutomationClipEventTimeline;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.app.testing.TestTrack;

import java.util.List;

import unnamed.AutomationLane;
import unnamed.AutomationPoint;
import unnamed.ClipEditing;
import unnamed.ClipLane;
import unnamed.DeviceType;
import unnamed.Element;
import unnamed.EventTarget;
import unnamed.InterpolationMode;
import unnamed.LaneTrack;
import unnamed.MidiMessageType;
import unnamed.PointContainer;
import unnamed.SelectionItem;
import unnamed.StretchMode;

/**
 * Stretching automation clips must keep the values around them: the value held at a clip edge
 * before the stretch must still be the value read next to the clip afterwards.
 */
@TestCategory(name = "Issues")
public class AutomationClipStretchTest extends DrarovanStudioTest
{

   /**
    * With these values CLIP_END is 16, so the single clip spans [4..16).
    */
   private static final double CLIP_START = 4.0;
   private static final double CLIP_DURATION = 12.0;
   private static final double CLIP_END = CLIP_START + CLIP_DURATION;
   private static final double SCALE = 0.5;
   private static final double GROW_SCALE = 1.5;
   private static final double IN_VALUE = 0.25;
   private static final double OUT_VALUE = 0.75;
   /**
    * Every test adds its automation lane for this channel and controller pair.
    */
   private static final int MIDI_CHANNEL = 4;
   private static final int MIDI_CC = 1;

   // Two clips on the lane, section A [A_START..A_END) and section B [B_START..B_END), with an
   // empty gap between them.
   private static final double A_START = CLIP_START;
   /**
    * Section A is [4..12), the gap is [12..20) and section B is [20..28).
    */
   private static final double A_END = 12.0;
   private static final double B_START = 20.0;  // leaves an empty gap of 8 between the two clips
   private static final double B_END = 28.0;
   private static final double GAP_VALUE = 0.5;
   private static final double AFTER_VALUE = 0.8;
   private static final double PAIR_SCALE = 0.5;  // both clips stretched to half
   // A deep squeeze of both clips to a tenth of their length.
   private static final double DEEP_SCALE = 0.1;

   // Two clips butted back to back: [A_START..A_END) and [A_END..BUTTED_B_END).
   private static final double BUTTED_B_END = 20.0;


   /**
    * Stretching the clip so it ends earlier must keep the value it held at its end right after it.
    */
   @TestMethod
   public void stretchingAutomationClipEndKeepsTheOutValueAfterIt()
   {
      final TestProject project = createTestProject(8, 0);
      final TestTrack track = createTrackWithAutomationClip(project);

      // The out-value is measured here rather than taken from OUT_VALUE, so the later check
      // compares against what the lane actually reads at the edge.
      final double outValue = effectiveValueAt(track, CLIP_END);
      check("out value before the stretch", outValue).isCloseTo(OUT_VALUE, 3);

      // Defaults to SCALE relative to the start, so the start stays at 4 and only the end moves.
      stretch(project, track);

      // Expected end is 4 + 12 * 0.5 = 10.
      check("clip was shortened", clipEndTime(track)).isCloseTo(CLIP_START + CLIP_DURATION * SCALE, 6);
      // The value read at the new end (10) must equal the value read at the old end (16) before
      // the stretch.
      check("out value still continues after the clip", effectiveValueAt(track, CLIP_START + CLIP_DURATION * SCALE))
         .isCloseTo(outValue, 3);
   }


   /**
    * Stretching the clip so it ends later must keep its out-value after the grown clip.
    */
   @TestMethod
   public void stretchingAutomationClipEndLongerKeepsTheOutValueAfterIt()
   {
      final TestProject project = createTestProject(8, 0);
      final TestTrack track = createTrackWithAutomationClip(project);

      final double outValue = effectiveValueAt(track, CLIP_END);

      stretch(project, track, GROW_SCALE);

      // Expected end is 4 + 12 * 1.5 = 22.
      check("clip was lengthened", clipEndTime(track)).isCloseTo(CLIP_START + CLIP_DURATION * GROW_SCALE, 6);
      check("out value still continues after the grown clip", effectiveValueAt(track, CLIP_START + CLIP_DURATION * GROW_SCALE))
         .isCloseTo(outValue, 3);
   }


   /**
    * Stretching the clip so it starts later must keep both its in-value in the region the start
    * uncovered and its out-value after the clip.
    */
   @TestMethod
   public void stretchingAutomationClipStartKeepsTheValuesAroundIt()
   {
      final TestProject project = createTestProject(8, 0);
      final TestTrack track = createTrackWithAutomationClip(project);

      final double inValue = effectiveValueAt(track, CLIP_START);
      final double outValue = effectiveValueAt(track, CLIP_END);

      // Relative to the end, so the end stays at 16 and the start moves.
      stretch(project, track, SCALE, StretchMode.RELATIVE_TO_END);

      // 16 - 12 * 0.5 = 10, so the start jumps from 4 to 10, uncovering [4..10).
      final double newStart = CLIP_END - CLIP_DURATION * SCALE;
      check("clip start moved", clipStartTime(track)).isCloseTo(newStart, 6);
      check("clip end held", clipEndTime(track)).isCloseTo(CLIP_END, 6);
      // The region the start jumped over must still carry the in-value ...
      check("in value continues into the gap the start uncovered", effectiveValueAt(track, (CLIP_START + newStart) / 2.0))
         .isCloseTo(inValue, 3);
      // ... and so must the (unmoved) end boundary.
      check("out value still continues after the clip", effectiveValueAt(track, CLIP_END)).isCloseTo(outValue, 3);
   }


   /**
    * Stretching two clips together must keep the value in the gap between them and after the
    * second one.
    */
   @TestMethod
   public void stretchingTwoAutomationClipsKeepsTheValueInEverySection()
   {
      final TestProject project = createTestProject(8, 0);
      final TestTrack track = createTrackWithAutomationLane(project);
      insertSectionsAndClips(track, GAP_VALUE);

      checkSectionsBeforeStretch(track, GAP_VALUE);

      stretchBothClips(project, track, PAIR_SCALE);

      check("first clip was halved", clipEndTime(track, 0)).isCloseTo(6.0, 6);
      checkSectionsAfterStretch(track, GAP_VALUE);
   }


   /**
    * Squeezing two clips hard must still keep the value in the gap and after the second one.
    */
   @TestMethod
   public void stretchingTwoAutomationClipsDeeplyKeepsTheValueAfterTheSecond()
   {
      final TestProject project = createTestProject(8, 0);
      final TestTrack track = createTrackWithAutomationLane(project);
      // Read before any point is inserted, so this is the lane's value with no points. It then
      // serves as the gap value, so the section check compares against it.
      final double valueBeforeClips = effectiveValueAt(track, 2.0);
      insertSectionsAndClips(track, valueBeforeClips);

      checkSectionsBeforeStretch(track, valueBeforeClips);

      // Squeeze both clips to a tenth.
      stretchBothClips(project, track, DEEP_SCALE);

      checkSectionsAfterStretch(track, valueBeforeClips);
   }


   /**
    * Stretching two butted clips together must leave them butted and keep the value after them.
    */
   @TestMethod
   public void stretchingTwoButtedUpAutomationClipsKeepsTheValueAfterThem()
   {
      final TestProject project = createTestProject(8, 0);
      final TestTrack track = createTrackWithAutomationLane(project);
      insertButtedUpClips(track);

      // labelled appends the lane's points, so a failure shows the point list the value came from.
      check(labelled("SETUP value after the clips", track), effectiveValueAt(track, BUTTED_B_END)).isCloseTo(AFTER_VALUE, 3);

      stretchBothClips(project, track, PAIR_SCALE);

      // The two remain butted up, and the value after them is untouched.
      check("clips are still butted up", clipStartTime(track, 1)).isCloseTo(clipEndTime(track, 0), 6);
      // Read at the second clip's current end, since the stretch moves it.
      check(labelled("value after the clips", track), effectiveValueAt(track, clipEndTime(track, 1))).isCloseTo(AFTER_VALUE, 3);
   }


   /**
    * Stretching an automation clip scales its content length with it.
    */
   @TestMethod
   public void controlStretchingAutomationClipScalesItsContent()
   {
      final TestProject project = createTestProject(8, 0);
      final TestTrack track = createTrackWithAutomationClip(project);
      final double contentLength = clipContentLength(track);

      stretch(project, track);

      // The content length must shrink by the same factor as the clip, here to half.
      check("CONTROL clip content scaled with the clip", clipContentLength(track))
         .isCloseTo(contentLength * SCALE, 6);
   }


   private TestTrack createTrackWithAutomationClip(final TestProject project)
   {
      final TestTrack track = project.createTrack(DeviceType.INSTRUMENT);
      // The lane-count check below makes sure lane(track), which always takes index 0, is this
      // lane.
      track.addAutomationLane(MIDI_CHANNEL, MidiMessageType.CHANNEL_CONTROLLER, MIDI_CC);
      check("one automation lane", track.laneCount()).isEqualTo(1);

      // A linear segment from IN_VALUE to OUT_VALUE, inserted through the lane's point container.
      exec(() ->
      {
         // Both inserts are wrapped in one begin/end action pair.
         track.beginAction("Insert automation segment");
         final AutomationLane lane = lane(track);
         final PointContainer points = lane.getClips().getPoints();
         final LaneTrack pt = points.getTrack();
         // Two LINEAR points on the clip edges: IN_VALUE at 4 and OUT_VALUE at 16, so the edge
         // values the tests compare are fixed here.
         final double[][] shape = {
            { CLIP_START, IN_VALUE },
            { CLIP_END, OUT_VALUE } };
         for (final double[] p : shape)
            points.insertPoint(p[0], p[1], 0.0, false, InterpolationMode.LINEAR, -1, pt, null, true);
         track.endAction();
      });
      // The clip is created after the points are in, over exactly the segment's range [4..16).
      automationTimeline(track).createClip(CLIP_START, CLIP_DURATION);
      check("one automation clip on the lane", automationTimeline(track).size()).isEqualTo(1);

      return track;
   }


   /** A track with one (empty) automation lane on the test param — clips are created by the caller. */
   private TestTrack createTrackWithAutomationLane(final TestProject project)
   {
      final TestTrack track = project.createTrack(DeviceType.INSTRUMENT);
      track.addAutomationLane(MIDI_CHANNEL, MidiMessageType.CHANNEL_CONTROLLER, MIDI_CC);
      check("one automation lane", track.laneCount()).isEqualTo(1);
      return track;
   }


   /**
    * Inserts HOLD points at A_END (gapValue) and B_END (AFTER_VALUE) and creates one clip on each
    * section. The gap between the clips stays empty.
    */
   private void insertSectionsAndClips(final TestTrack track, final double gapValue)
   {
      exec(() ->
      {
         track.beginAction("Insert automation segments");
         final PointContainer points = lane(track).getClips().getPoints();
         final LaneTrack pt = points.getTrack();
         // HOLD points at 12 (gapValue) and 28 (AFTER_VALUE). No point is placed inside the gap
         // [12..20).
         final double[][] shape = {
            { A_END, gapValue },
            { B_END, AFTER_VALUE } };
         for (final double[] p : shape)
            points.insertPoint(p[0], p[1], 0.0, false, InterpolationMode.HOLD, -1, pt, null, true);
         track.endAction();
      });
      // Both clips are 8 long: [4..12) and [20..28).
      automationTimeline(track).createClip(A_START, A_END - A_START);
      automationTimeline(track).createClip(B_START, B_END - B_START);
      check("two automation clips on the lane", automationTimeline(track).size()).isEqualTo(2);
   }


   /**
    * Inserts a HOLD point at BUTTED_B_END and creates two butted clips, [A_START..A_END) and
    * [A_END..BUTTED_B_END).
    */
   private void insertButtedUpClips(final TestTrack track)
   {
      exec(() ->
      {
         track.beginAction("Insert automation section");
         final PointContainer points = lane(track).getClips().getPoints();
         points.insertPoint(BUTTED_B_END, AFTER_VALUE, 0.0, false, InterpolationMode.HOLD, -1, points.getTrack(), null, true);
         track.endAction();
      });
      automationTimeline(track).createClip(A_START, A_END - A_START);
      // The second clip starts exactly at the first one's end: [12..20), length 20 - 12 = 8.
      automationTimeline(track).createClip(A_END, BUTTED_B_END - A_END);
      check("two automation clips on the lane", automationTimeline(track).size()).isEqualTo(2);
   }


   /** Checks the value in the middle of the gap and after the second clip before any stretch. */
   private void checkSectionsBeforeStretch(final TestTrack track, final double aStartValue)
   {
      // Gap middle before any stretch is (12 + 20) / 2 = 16.
      check(labelled("SETUP value in the gap", track), effectiveValueAt(track, (A_END + B_START) / 2.0)).isCloseTo(aStartValue, 3);
      check(labelled("SETUP value after the second clip", track), effectiveValueAt(track, B_END)).isCloseTo(AFTER_VALUE, 3);
   }


   /**
    * Checks the value in the middle of the gap between the clips and at the end of the second clip
    * after a stretch.
    */
   private void checkSectionsAfterStretch(final TestTrack track, final double aStartValue)
   {
      // Taken from the current clip edges, because the stretch moves both the end of the first
      // clip and the start of the second.
      final double gapMiddle = (clipEndTime(track, 0) + clipStartTime(track, 1)) / 2.0;
      check(labelled("value in the gap between the clips", track), effectiveValueAt(track, gapMiddle)).isCloseTo(aStartValue, 3);
      check(labelled("value after the second clip", track), effectiveValueAt(track, clipEndTime(track, 1))).isCloseTo(AFTER_VALUE, 3);
   }


   /** Appends the lane's points as "[time=value ...]" to the label. */
   private String labelled(final String label, final TestTrack track)
   {
      // The points are read through get(...), like every other lane read in this class.
      return label + " " + get(() ->
      {
         final PointContainer points = lane(track).getClips().getPoints();
         final LaneTrack pt = points.getTrack();
         final StringBuilder b = new StringBuilder("[");
         for (int i = 0; i < points.size(); i++)
         {
            final AutomationPoint p = points.getPoint(i);
            // Entries are separated by single spaces with no leading space, giving a shape like
            // "[t0=v0 t1=v1]".
            b.append(i == 0 ? "" : " ").append(p.getTime()).append('=').append(p.getValue(pt));
         }
         return b.append(']').toString();
      });
   }


   /** Stretches the first two clips of the lane together, in ABSOLUTE mode. */
   private void stretchBothClips(final TestProject project, final TestTrack track, final double scale)
   {
      // The arranger selection element is read before exec and passed to the stretch.
      final Element current = (Element) project.getArrangerEditorSelection().getElement();
      exec(() ->
      {
         final ClipLane clips = lane(track).getClips();
         // Takes the first two clips in lane order. List.of rejects null elements, so a missing
         // clip fails here.
         final List<EventTarget> clipTargets = List.of(clips.getClip(0), clips.getClip(1));
         ClipEditing.instance().stretch(clipTargets, scale, 0.0, StretchMode.ABSOLUTE, current);
      });
   }


   private TestAutomationClipEventTimeline automationTimeline(final TestTrack track)
   {
      // The first parameter of the track is the one whose automation timeline is read.
      return cast(track.automationOf(track.getParameters().get(0)), TestAutomationClipEventTimeline.class);
   }


   /** The lane's effective value at {@code time}. */
   private double effectiveValueAt(final TestTrack track, final double time)
   {
      return get(() -> lane(track).valueAt(time, true));
   }


   private double clipStartTime(final TestTrack track)
   {
      return clipStartTime(track, 0);
   }


   private double clipStartTime(final TestTrack track, final int clipIndex)
   {
      return get(() -> lane(track).getClips().getClip(clipIndex).getStart());
   }


   private double clipEndTime(final TestTrack track)
   {
      return clipEndTime(track, 0);
   }


   private double clipEndTime(final TestTrack track, final int clipIndex)
   {
      return get(() -> lane(track).getClips().getClip(clipIndex).getEnd());
   }


   private double clipContentLength(final TestTrack track)
   {
      return get(() -> lane(track).getClips().getClip(0).getContentLength());
   }


   private AutomationLane lane(final TestTrack track)
   {
      // Always the first lane. Each test creates exactly one, which the lane-count checks confirm.
      return ((SelectionItem) track.getSelectionItem()).getLanes().get(0);
   }


   /** Stretches the lane's first clip by SCALE, relative to its start. */
   private void stretch(final TestProject project, final TestTrack track)
   {
      stretch(project, track, SCALE);
   }


   private void stretch(final TestProject project, final TestTrack track, final double scale)
   {
      // Default mode is RELATIVE_TO_START, so the start is held and the end moves.
      stretch(project, track, scale, StretchMode.RELATIVE_TO_START);
   }


   private void stretch(final TestProject project, final TestTrack track, final double scale,
                        final StretchMode mode)
   {
      final Element current = (Element) project.getArrangerEditorSelection().getElement();
      exec(() ->
      {
         // Only clip 0 is stretched.
         final List<EventTarget> clips = List.of(lane(track).getClips().getClip(0));
         ClipEditing.instance().stretch(clips, scale, 0.0, mode, current);
      });
   }
}
