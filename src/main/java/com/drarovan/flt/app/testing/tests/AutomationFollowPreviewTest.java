/*
 * Checks that while a note clip's start or end is being dragged, the lane's selected clips already
 * show the following automation clip's new range, and that after the drag ends the clips are left
 * as expected. Each test builds a note clip and a following automation clip over [8..12), then
 * opens, snaps, moves and updates the drag inside one get call. It reads the selected clips as the
 * preview while the drag is still open, and only then commits or cancels it through exec. All
 * ranges are compared as strings built by describe, so a whole clip list is checked in a single
 * equality.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestMethod;
import com.drarovan.base.testing.TestCategory;
import com.drarovan.flt.app.testing.DrarovanStudioTest;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.app.testing.TestTrack;

import java.util.List;

import unnamed.AutomationLane;
import unnamed.ClipEditing;
import unnamed.ClipLane;
import unnamed.ClipEndDrag;
import unnamed.ClipStartDrag;
import unnamed.DeviceType;
import unnamed.Element;
import unnamed.EventTarget;
import unnamed.MidiMessageType;
import unnamed.ParameterEvent;
import unnamed.SelectionItem;

/**
 * While a note clip's start or end is dragged, the automation clip that follows it must preview
 * its new range, and no preview may be left once the drag is committed.
 */
@TestCategory(name = "Issues")
public class AutomationFollowPreviewTest extends DrarovanStudioTest
{

   private static final double CLIP_START = 8.0;
   private static final double CLIP_DURATION = 4.0;
   private static final double CLIP_END = CLIP_START + CLIP_DURATION;
   /**
    * With END_DELTA the end drag expects [8..11); with START_DELTA the start drag expects [9..12).
    */
   private static final double END_DELTA = -1.0;
   private static final double START_DELTA = 1.0;
   private static final int MIDI_CHANNEL = 4;
   private static final int MIDI_CC = 1;


   /**
    * Dragging a note clip's end must preview the following automation clip's new range, and the
    * committed drag must leave the automation clip at that range.
    */
   @TestMethod
   public void draggingClipEndPreviewsFollowingAutomationClip()
   {
      final TestProject project = createTestProject(8, 0);
      final TestTrack track = createTrackWithFollowingAutomationClip(project);
      final Element current = (Element) project.getArrangerEditorSelection().getElement();
      final ParameterEvent noteClip = noteClip(track);

      final ClipEndDrag drag = get(() ->
      {
         final ClipEndDrag d = ClipEditing.instance().dragClipEnd(List.of(noteClip), noteClip, false, current);
         d.setSnap(true);
         d.moveBy(END_DELTA);
         d.update();
         return d;
      });

      // This read must come before the commit, because after the commit the selected clips are
      // expected to be empty.
      final String duringDrag = get(() -> describe(automationTimeline(track).getSelectedClips()));

      exec(drag::commit);

      // CLIP_END + END_DELTA = 12 - 1, so the expected text is "[8.0000..11.0000] ". An empty
      // preview describes as "" and fails this check.
      check("automation preview while dragging", duringDrag)
         .isEqualTo(describe(CLIP_START, CLIP_END + END_DELTA));
      check("no automation preview left after commit",
         get(() -> automationTimeline(track).getSelectedClips().isEmpty()));
      // describe on a list concatenates one bracket per clip, so an extra or duplicated clip makes
      // the strings differ.
      check("CONTROL automation after commit", get(() -> describe(automationTimeline(track).getClips())))
         .isEqualTo(describe(CLIP_START, CLIP_END + END_DELTA));
   }


   /**
    * Dragging a note clip's start must preview the following automation clip's new range too.
    */
   @TestMethod
   public void draggingClipStartPreviewsFollowingAutomationClip()
   {
      final TestProject project = createTestProject(8, 0);
      final TestTrack track = createTrackWithFollowingAutomationClip(project);
      final Element current = (Element) project.getArrangerEditorSelection().getElement();
      final ParameterEvent noteClip = noteClip(track);

      final ClipStartDrag drag = get(() ->
      {
         final ClipStartDrag d = ClipEditing.instance().dragClipStart(List.of(noteClip), noteClip, true, current);
         d.setSnap(true);
         d.moveBy(START_DELTA);
         d.update();
         return d;
      });

      final String duringDrag = get(() -> describe(automationTimeline(track).getSelectedClips()));

      exec(drag::commit);

      // CLIP_START + START_DELTA = 8 + 1, so the expected text is "[9.0000..12.0000] ".
      check("automation preview while dragging", duringDrag)
         .isEqualTo(describe(CLIP_START + START_DELTA, CLIP_END));
      check("no automation preview left after commit",
         get(() -> automationTimeline(track).getSelectedClips().isEmpty()));
      check("CONTROL automation after commit", get(() -> describe(automationTimeline(track).getClips())))
         .isEqualTo(describe(CLIP_START + START_DELTA, CLIP_END));
   }


   /**
    * Dragging a note clip's end while its automation clip is selected as well must preview the
    * automation clip's new range only once, across repeated updates.
    */
   @TestMethod
   public void draggingClipEndWithItsAutomationClipSelectedPreviewsItOnce()
   {
      final TestProject project = createTestProject(8, 0);
      final TestTrack track = createTrackWithFollowingAutomationClip(project);
      final Element current = (Element) project.getArrangerEditorSelection().getElement();
      final ParameterEvent noteClip = noteClip(track);
      // The lane's first automation clip is passed to the drag together with the note clip, so the
      // automation clip is both selected and following.
      final ParameterEvent automationClip =
         (ParameterEvent) get(() -> (EventTarget) automationTimeline(track).getClips().get(0));

      final ClipEndDrag drag = get(() ->
      {
         final ClipEndDrag d =
            ClipEditing.instance().dragClipEnd(List.of(noteClip, automationClip), noteClip, false, current);
         d.setSnap(true);
         d.moveBy(END_DELTA / 2.0);
         d.update();
         d.moveBy(END_DELTA);
         d.update();
         return d;
      });

      final String duringDrag = get(() -> describe(automationTimeline(track).getSelectedClips()));

      // Cancel is used here rather than commit; only the preview taken during the drag is checked.
      exec(drag::cancel);

      check("automation preview while dragging", duringDrag)
         .isEqualTo(describe(CLIP_START, CLIP_END + END_DELTA));
   }


   /**
    * Creates a note clip [CLIP_START..CLIP_END) and an automation clip over the same range whose
    * lane follows the note clip.
    */
   private TestTrack createTrackWithFollowingAutomationClip(final TestProject project)
   {
      final TestTrack track = project.createTrack(DeviceType.INSTRUMENT);
      track.getNoteClips().createNoteClip(CLIP_START, CLIP_DURATION);
      track.addAutomationLane(MIDI_CHANNEL, MidiMessageType.CHANNEL_CONTROLLER, MIDI_CC);

      exec(() ->
      {
         track.beginAction("Insert automation clip");
         automationLane(track).createClip(CLIP_START, CLIP_DURATION, null);
         track.endAction();
      });
      // The expectations of every test depend on this lane following the note clip.
      check("the automation lane follows the clip", get(() -> automationLane(track).followsClip(true)));
      check("automation before the drag", get(() -> describe(automationTimeline(track).getClips())))
         .isEqualTo(describe(CLIP_START, CLIP_END));
      return track;
   }


   private ParameterEvent noteClip(final TestTrack track)
   {
      return (ParameterEvent) track.getNoteClips().get(0).getClip();
   }


   private AutomationLane automationLane(final TestTrack track)
   {
      return ((SelectionItem) track.getSelectionItem()).getLanes().get(0);
   }


   private ClipLane automationTimeline(final TestTrack track)
   {
      return automationLane(track).getClips();
   }


   /**
    * Each element is read as a ParameterEvent and appended in list order.
    */
   private static String describe(final List clips)
   {
      final StringBuilder sb = new StringBuilder();
      for (final ParameterEvent e : (List<ParameterEvent>) clips)
         sb.append(describe(e.getStart(), e.getEnd()));
      return sb.toString();
   }


   private static String describe(final double start, final double end)
   {
      // For example, describe(8, 11) gives "[8.0000..11.0000] ", with a trailing space that
      // separates entries. Both sides of every comparison are built here with the same format.
      return String.format("[%.4f..%.4f] ", start, end);
   }
}
