/*
 * Checks that stretching a note clip by SCALE moves the points of an automation lane that follows
 * it, anchored at whichever clip edge the stretch mode holds. Each test builds a note clip over
 * [8..12) and a LINEAR ramp from 0.25 to 0.75 across the same range, held flat from 0 to 24. It
 * then checks the point times, stretches the clip with ClipEditing in one mode, and reads the
 * times again from the first parameter's automation timeline. hasPointAt and pointsBetween compare
 * times with the shared TOLERANCE, so values produced by floating-point scaling still match.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestMethod;
import com.drarovan.base.testing.TestCategory;
import com.drarovan.flt.app.testing.DrarovanStudioTest;
import com.drarovan.flt.app.testing.TestAutomationEventTimeline;
import com.drarovan.flt.app.testing.TestInstrumentNoteClipEvent;
import com.drarovan.flt.app.testing.TestMidiParameterAtom;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.app.testing.TestTrack;

import java.util.ArrayList;
import java.util.List;

import unnamed.AutomationLane;
import unnamed.ClipEditing;
import unnamed.ClipEvent;
import unnamed.DeviceType;
import unnamed.Element;
import unnamed.InterpolationMode;
import unnamed.LaneTrack;
import unnamed.MidiMessageType;
import unnamed.PointContainer;
import unnamed.SelectionItem;
import unnamed.StretchMode;

/**
 * Stretching a note clip must scale the automation that follows it towards the clip edge that
 * stays in place.
 */
@TestCategory(name = "Issues")
public class AutomationFollowStretchTest extends DrarovanStudioTest
{

   private static final double CLIP_START = 8.0;
   private static final double CLIP_DURATION = 4.0;
   private static final double CLIP_END = CLIP_START + CLIP_DURATION;
   /**
    * With SCALE 2, relative to the end the start moves from 8 to 12 - 4 * 2 = 4; relative to the
    * start the end moves from 12 to 8 + 8 = 16.
    */
   private static final double SCALE = 2.0;

   // The ramp rises over [RAMP_START .. RAMP_END] and holds its values out to BACKGROUND_BEFORE
   // and BACKGROUND_AFTER.
   private static final double RAMP_START = CLIP_START;
   /**
    * The ramp's point times are 0, 8, 12 and 24.
    */
   private static final double RAMP_END = CLIP_END;
   private static final double BACKGROUND_BEFORE = 0.0;
   private static final double BACKGROUND_AFTER = 24.0;
   private static final double LOW = 0.25;
   private static final double HIGH = 0.75;

   private static final int MIDI_CHANNEL = 4;
   private static final int MIDI_CC = 1;

   /**
    * hasPointAt treats this as an absolute distance; pointsBetween uses it to shrink the open
    * interval at both ends.
    */
   private static final double TOLERANCE = 1.0e-6;


   /**
    * Stretching the note clip relative to its end must scale the following ramp towards the
    * clip's held end.
    */
   @TestMethod
   public void stretchingClipStartScalesFollowingAutomationTowardsTheClipEnd()
   {
      final TestProject project = createTestProject(8, 0);
      final TestTrack track = createTrackWithFollowingRamp(project);
      final TestMidiParameterAtom param = parameter(track);

      checkRampBefore(track, param);

      stretch(project, track, StretchMode.RELATIVE_TO_END);

      // Here newStart is 4. The check needs a point at 4 and no point strictly inside (12, 24);
      // points at exactly 12 or 24 do not count.
      final double newStart = CLIP_END - CLIP_DURATION * SCALE;
      final List<Double> times = automationTimes(track, param);
      check(labelled("ramp scaled towards the clip's held end", times),
         hasPointAt(times, newStart)
         && pointsBetween(times, CLIP_END, BACKGROUND_AFTER) == 0);
   }


   /**
    * Stretching the note clip relative to its start must scale the following ramp towards the
    * clip's held start.
    */
   @TestMethod
   public void controlStretchingClipEndScalesFollowingAutomation()
   {
      final TestProject project = createTestProject(8, 0);
      final TestTrack track = createTrackWithFollowingRamp(project);
      final TestMidiParameterAtom param = parameter(track);

      checkRampBefore(track, param);

      stretch(project, track, StretchMode.RELATIVE_TO_START);

      // Here newDuration is 8, so points are expected at 8 and at 16.
      final double newDuration = CLIP_DURATION * SCALE;
      final List<Double> times = automationTimes(track, param);
      check(labelled("CONTROL ramp scaled towards the clip's held start", times),
         hasPointAt(times, CLIP_START) && hasPointAt(times, CLIP_START + newDuration));
   }


   private TestTrack createTrackWithFollowingRamp(final TestProject project)
   {
      final TestTrack track = project.createTrack(DeviceType.INSTRUMENT);
      track.getNoteClips().createNoteClip(CLIP_START, CLIP_DURATION);
      // Confirms the note clip exists before the automation lane is added.
      check("one clip on the arranger", track.getNoteClips().size()).isEqualTo(1);

      track.addAutomationLane(MIDI_CHANNEL, MidiMessageType.CHANNEL_CONTROLLER, MIDI_CC);
      check("one automation lane", track.laneCount()).isEqualTo(1);

      insertRamp(track);
      // The expected point moves rest on the lane following the note clip, so this is checked
      // during setup.
      check("the automation lane follows the clip", get(() ->
         ((SelectionItem) track.getSelectionItem()).getLanes().get(0).followsClip(true)));
      return track;
   }


   /**
    * Inserts a LINEAR ramp from LOW to HIGH over [RAMP_START..RAMP_END], held from
    * BACKGROUND_BEFORE to BACKGROUND_AFTER.
    */
   private void insertRamp(final TestTrack track)
   {
      exec(() ->
      {
         track.beginAction("Insert automation ramp");
         final AutomationLane lane = ((SelectionItem) track.getSelectionItem()).getLanes().get(0);
         final PointContainer points = lane.getClips().getPoints();
         final LaneTrack pt = points.getTrack();
         // Equal values at 0 and 8 (LOW) and at 12 and 24 (HIGH) keep the value flat outside the
         // ramp, even with LINEAR interpolation.
         final double[][] ramp = {
            { BACKGROUND_BEFORE, LOW },
            { RAMP_START, LOW },
            { RAMP_END, HIGH },
            { BACKGROUND_AFTER, HIGH } };
         for (final double[] p : ramp)
            points.insertPoint(p[0], p[1], 0.0, false, InterpolationMode.LINEAR, -1, pt, null, true);
         track.endAction();
      });
   }


   private TestMidiParameterAtom parameter(final TestTrack track)
   {
      return track.getParameters().get(0);
   }


   private void stretch(final TestProject project, final TestTrack track, final StretchMode mode)
   {
      final Element current = (Element) project.getArrangerEditorSelection().getElement();
      // The cast gives access to getClip, whose result is handed to the stretch as a ClipEvent.
      final TestInstrumentNoteClipEvent clip =
         cast(track.getNoteClips().get(0), TestInstrumentNoteClipEvent.class);
      // The selection element is captured before exec and passed to the stretch, the same way in
      // both modes.
      exec(() -> ClipEditing.instance().stretch(List.of((ClipEvent) clip.getClip()), SCALE, 0.0, mode, current));
   }


   private void checkRampBefore(final TestTrack track, final TestMidiParameterAtom param)
   {
      final List<Double> times = automationTimes(track, param);
      // Before the stretch there must be points at 8 and 12 and none strictly between 12 and 24.
      check(labelled("ramp spans the clip before the stretch", times),
         hasPointAt(times, RAMP_START) && hasPointAt(times, RAMP_END)
         && pointsBetween(times, RAMP_END, BACKGROUND_AFTER) == 0);
   }


   private TestAutomationEventTimeline automation(final TestTrack track, final TestMidiParameterAtom param)
   {
      return track.automationOf(param).getTimeline();
   }


   private List<Double> automationTimes(final TestTrack track, final TestMidiParameterAtom param)
   {
      final TestAutomationEventTimeline timeline = automation(track, param);
      // The size is read once, and times are collected in the timeline's index order.
      final int size = timeline.size();
      final List<Double> times = new ArrayList<>(size);
      for (int i = 0; i < size; i++)
         times.add(timeline.get(i).getTime());
      return times;
   }


   private boolean hasPointAt(final List<Double> times, final double time)
   {
      // For example, a time of 4.0000005 counts as a point at 4.
      return times.stream().anyMatch(t -> Math.abs(t - time) < TOLERANCE);
   }


   private long pointsBetween(final List<Double> times, final double from, final double to)
   {
      // With a range of 12 to 24, a point at 12.0000005 is not counted, but one at 12.1 is.
      return times.stream().filter(t -> t > from + TOLERANCE && t < to - TOLERANCE).count();
   }


   private String labelled(final String label, final List<Double> times)
   {
      // The list's toString puts every point time into the label, so a failed check shows the
      // whole timeline.
      return label + " " + times;
   }


}
