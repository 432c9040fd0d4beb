/*
 * Checks where a ContentGrid snaps positions inside the first of two audio clips on one arranger
 * track. Each public test makes a project with one audio track and passes its clip timeline and
 * arranger editor selection to a private helper. The helper adds both clips and fills the first
 * clip's content timeline with audio note events, and in most helpers also a tempo event, a sample
 * stop time, onsets or fades. Inside asyncExec it builds a grid from the clip timeline's model,
 * the default grid resolution and the editor selection. Each greaterThan, greaterThanOrEqual,
 * smallerThan and smallerThanOrEqual query is then compared with the snap point that setup
 * implies.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestMethod;
import com.drarovan.base.testing.TestCategory;
import com.drarovan.flt.app.testing.DrarovanStudioTest;
import com.drarovan.flt.app.testing.TestArrangerEditorSelection;
import com.drarovan.flt.app.testing.TestAudioNoteClipContentTimeline;
import com.drarovan.flt.app.testing.TestAudioNoteClipEvent;
import com.drarovan.flt.app.testing.TestAudioNoteEvent;
import com.drarovan.flt.app.testing.TestAudioNoteEventTimeline;
import com.drarovan.flt.app.testing.TestNoteClipEventTimeline;
import com.drarovan.flt.app.testing.TestOnsetEventTimeline;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.app.testing.TestTrack;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArrangerEditorSelection;
import unnamed.ClipLauncherEditorSelection;
import unnamed.ContentGrid;
import unnamed.DeviceType;
import unnamed.GridResolution;
import unnamed.Lane;
import unnamed.Onset;
import unnamed.OnsetList;
import unnamed.TempoEvent;
import unnamed.TimelineClipModel;
import unnamed.TimelineModel;

/**
 * Tests the content grid of audio clips in the arranger.
 */
@TestCategory(name = "Application")
public class ArrangerGridTest extends DrarovanStudioTest {

   /**
    * Clips are created at 0.0 and 10.0, and the first clip gets two content events meeting at 2.0,
    * so the helper expects 0.0 and 2.0 as the grid points it queries.
    */
   @TestMethod
   public void testArrangerNoteGrid() {
      TestProject project;
      TestTrack track;
      TestArrangerEditorSelection editorSelection;
      TestNoteClipEventTimeline clipEventTimeline;

      // Every test builds its project and track the same way, so the grid results differ only by
      // what each helper adds to the clip content.
      project = createTestProject(8, 0);
      track =  project.addTrack(DeviceType.AUDIO);

      clipEventTimeline = track.getClipTimeline();
      editorSelection = project.getArrangerEditorSelection();

      // The 0.0 and 10.0 after the timeline become the helper's position and end: the first
      // content event uses position and 2.0, the second uses 2.0 and end.
      performAudioArrangerContentTest(track, createAudioNoteClipEvent(0,10d, true),
         createAudioNoteClipEvent(10.0, 10, true),
         clipEventTimeline, 0.0, 10.0, project, editorSelection);
   }

   /**
    * Same clips and range as the plain grid test, but the helper adds one content event with
    * onsets at 0.5 and 4.5 and a sample stop time of 4.0.
    */
   @TestMethod
   public void testArrangerNoteGridForOnsets() {
      TestProject project;
      TestTrack track;
      TestNoteClipEventTimeline clipEventTimeline;
      TestArrangerEditorSelection editorSelection;

      project = createTestProject(8, 0);
      track = project.addTrack(DeviceType.AUDIO);

      clipEventTimeline = track.getClipTimeline();
      editorSelection = project.getArrangerEditorSelection();

      performAudioArrangerOnsetContentTest(track, createAudioNoteClipEvent(0,10d, true),
         createAudioNoteClipEvent(10.0, 10, true),
         clipEventTimeline, 0.0, 10.0, project, editorSelection);
   }

   /**
    * Same clips and range, but the helper sets a 0.5 fade-in and fade-out on the first clip and
    * passes true as ContentGrid's fourth constructor argument, where the other helpers pass false.
    */
   @TestMethod
   public void testArrangerNoteGridForFades() {
      TestProject project;
      TestTrack track;
      TestNoteClipEventTimeline clipEventTimeline;
      TestArrangerEditorSelection editorSelection;

      project  = createTestProject(8, 0);
      track =  project.addTrack(DeviceType.AUDIO);

      clipEventTimeline = track.getClipTimeline();
      editorSelection = project.getArrangerEditorSelection();

      performAudioArrangerContentWithFadesTest(track, createAudioNoteClipEvent(0,10d, true),
         createAudioNoteClipEvent(10.0, 10, true),
         clipEventTimeline, 0.0, 10.0, project, editorSelection);
   }

   /**
    * Uses 5.0 instead of 10 for the clips and the end, so the sample stop time of 4.0 falls inside
    * the content and the checks work around 4.0 and 5.0.
    */
   @TestMethod
   public void testArrangerNoteGridForSampleStopTime() {
      TestProject project;
      TestTrack track;
      TestNoteClipEventTimeline clipEventTimeline;
      TestArrangerEditorSelection editorSelection;

      project = createTestProject(8, 0);
      track = project.addTrack(DeviceType.AUDIO);

      clipEventTimeline = track.getClipTimeline();
      editorSelection = project.getArrangerEditorSelection();
      performAudioArrangerSampleStopTimeContentTest(track, createAudioNoteClipEvent(0,5.0, true),
         createAudioNoteClipEvent(5.0, 5.0 ,true),
         clipEventTimeline, 0.0, 5.0, project, editorSelection);
   }


   /**
    * Same layout as the sample stop test plus onsets at 1.0, 2.0 and 4.5, so the grid has to
    * choose between the sample stop at 4.0 and the onset at 4.5.
    */
   @TestMethod
   public void testArrangerNoteGridForSampleStopTimeWithOnsets() {
      TestProject project;
      TestTrack track;
      TestNoteClipEventTimeline clipEventTimeline;
      TestArrangerEditorSelection editorSelection;

      project = createTestProject(8, 0);
      track = project.addTrack(DeviceType.AUDIO);

      clipEventTimeline = track.getClipTimeline();
      editorSelection = project.getArrangerEditorSelection();
      performAudioArrangerSampleStopTimeWithOnsetsContentTest(track, createAudioNoteClipEvent(0,5.0, true),
         createAudioNoteClipEvent(5.0, 5.0 ,true),
         clipEventTimeline, 0.0, 5.0, project, editorSelection);
   }

   /**
    * Adds both clips to the track's clip timeline, then two audio note events to the first clip's
    * content; the grid assertions run afterwards inside asyncExec against the clip timeline's
    * model.
    */
   private void performAudioArrangerContentTest(TestTrack track, TestAudioNoteClipEvent clipEvent,
                                                TestAudioNoteClipEvent clipEvent2, TestNoteClipEventTimeline clipTimeline,
                                                double position, double end, TestProject project,
                                                TestArrangerEditorSelection arrangerEditorSelection) {
      TestAudioNoteEvent content1;
      TestAudioNoteClipContentTimeline contentTimeline;
      TestAudioNoteEventTimeline contentEventTimeline;

      clipTimeline.addEvent(clipEvent, arrangerEditorSelection);
      clipTimeline.addEvent(clipEvent2, arrangerEditorSelection);

      // Confirms both clips were added to the track before any content is placed into the first
      // one.
      check("clip count", track.getClipTimeline().getCount()).isEqualTo(2);

      contentTimeline = clipEvent.getContentTimeline();

      // Read before getEventTimeline(true) is called, so these zero counts describe the first
      // clip's content timeline right after the clips were added.
      check("lane count", contentTimeline.getLaneCount()).isEqualTo(0);
      check("timeline count", contentTimeline.getTimelineCount()).isEqualTo(0);

      contentEventTimeline = contentTimeline.getEventTimeline(true);

      // The content1 variable is reused for both events; with position 0.0 and end 10.0 the checks
      // expect no snap point between 0.0 and 2.0 or between 2.0 and 3.0.
      content1 = createDummyAudioNoteEvent(position, 2.0);
      contentEventTimeline.addEvent(content1, arrangerEditorSelection);
      content1 = createDummyAudioNoteEvent(2.0, end);
      contentEventTimeline.addEvent(content1, arrangerEditorSelection);
      // The lane and grid checks run in the asyncExec callback, after all clips and content events
      // have been added above.
      asyncExec(() -> {
         List<Lane> lanes;
         ContentGrid contentGrid;
         Lane lane;

         // Both clips sit on the one track, so the arranger model is expected to show a single
         // lane.
         lanes = ((TimelineModel) clipTimeline.getModel()).getLaneContainer().getLanes();
         check("lane count", lanes.size()).isEqualTo(1);

         lane = lanes.get(0);

         // The same model is read as a TimelineModel for the lane check and cast to
         // TimelineClipModel for the grid; false as the fourth argument matches every helper
         // except the fade one.
         contentGrid = new ContentGrid(((TimelineClipModel) clipTimeline.getModel()),
            GridResolution.defaultResolution(), ((ClipLauncherEditorSelection) arrangerEditorSelection.getSelection()),
            false, true);

         // Worked values: greaterThan(0.0) skips the start at 0.0 and returns 2.0;
         // smallerThan(3.0) and smallerThanOrEqual(3.0) both fall back to 2.0; the equal queries
         // at 2.0 and 0.0 return the point itself.
         check("arranger content grid greater than", contentGrid.greaterThan(position)).isEqualTo(2.0,
            6);
         check("arranger content grid greater than or equal", contentGrid.greaterThanOrEqual(2.0))
            .isEqualTo(2.0, 6);
         check("arranger content grid smaller than", contentGrid.smallerThan(3.0)).isEqualTo(2.0,
            6);
         check("arranger content grid smaller than or equal", contentGrid.smallerThanOrEqual(2.0))
            .isEqualTo(2.0, 6);
         check("arranger content grid smaller than or equal", contentGrid.smallerThanOrEqual(3.0))
            .isEqualTo(2.0, 6);
         check("arranger content grid smaller than or equal", contentGrid.smallerThanOrEqual(0.0))
            .isEqualTo(0.0, 6);
      });
   }

   /**
    * Adds a 60.0 tempo event and one content event from position to end with a sample stop time of
    * 4.0 and two onsets, then checks that the grid snaps to the onsets 0.5 and 4.5.
    */
   private void performAudioArrangerOnsetContentTest(TestTrack track, TestAudioNoteClipEvent clipEvent,
                                                    TestAudioNoteClipEvent clipEvent2,
                                                    TestNoteClipEventTimeline clipTimeline,
                                                    double position, double end, TestProject project,
                                                    TestArrangerEditorSelection arrangerEditorSelection) {
      ArrangerEditorSelection editorSelection;
      TestAudioNoteEvent content1;
      TestAudioNoteEventTimeline contentEventTimeline;
      TestAudioNoteClipContentTimeline contentTimeline;
      TestOnsetEventTimeline onsetEventTimeline;
      List<Onset> onsets;
      OnsetList onsetList;

      // The selection is cast once here, outside asyncExec, and captured by the lambda below.
      editorSelection = (ArrangerEditorSelection) arrangerEditorSelection.getSelection();
      contentTimeline = clipEvent.getContentTimeline();
      clipTimeline.addEvent(clipEvent, arrangerEditorSelection);
      clipTimeline.addEvent(clipEvent2, arrangerEditorSelection);

      check("clip count", track.getClipTimeline().getCount()).isEqualTo(2);

      contentEventTimeline = contentTimeline.getEventTimeline(true);
      // Every helper except the first adds this 60.0 tempo event before its audio events.
      contentEventTimeline.addEvent(new TempoEvent(60.0));

      content1 = createDummyAudioNoteEvent(position, end);
      content1.setSampleStopTime(4.0, true);
      // The onsets go onto the event's own content onset timeline, and the event is added to the
      // content timeline only after the list is in place.
      onsetEventTimeline = content1.getContent().getOnsetTimeline();
      onsets = new ArrayList<Onset>();
      // The first Onset argument is the position the grid is expected to return; the third
      // argument is null in every Onset this test builds.
      onsets.add(new Onset(0.5, 1.0, null));
      onsets.add(new Onset(4.5, 1.0, null));
      onsetList = new OnsetList(onsets);
      onsetEventTimeline.addEvent(onsetList);
      contentEventTimeline.addEvent(content1, arrangerEditorSelection);
      asyncExec(() -> {
         List<Lane> lanes;
         ContentGrid contentGrid;
         Lane lane;

         lanes = ((TimelineModel) clipTimeline.getModel()).getLaneContainer().getLanes();
         check("lane count", lanes.size()).isEqualTo(1);

         lane = lanes.get(0);

         contentGrid = new ContentGrid(((TimelineClipModel) clipTimeline.getModel()),
            GridResolution.defaultResolution(), editorSelection,
            false, true);

         // Worked values: greaterThan(0.0) gives the onset 0.5; smallerThanOrEqual(5.0) gives 4.5,
         // so the onset at 4.5 is chosen over the sample stop time 4.0; smallerThanOrEqual(0.4)
         // finds nothing before 0.5 and returns 0.0.
         check("arranger onset content grid greater than", contentGrid.greaterThan(0.0)).isEqualTo(0.5,
            6);
         check("arranger onset content grid greater than or equal", contentGrid.greaterThanOrEqual(0.1))
            .isEqualTo(0.5, 6);
         check("arranger onset content grid greater than or equal", contentGrid.greaterThanOrEqual(0.5))
            .isEqualTo(0.5, 6);
         check("arranger onset content grid smaller than", contentGrid.smallerThan(0.6)).isEqualTo(0.5, 6);
         check("arranger onset content grid smaller than or equal", contentGrid.smallerThanOrEqual(5.0))
            .isEqualTo(4.5, 6);
         check("arranger onset content grid smaller than or equal", contentGrid.smallerThanOrEqual(0.4))
            .isEqualTo(0.0, 6);
      });
   }

   /**
    * Sets a 0.5 fade-in and fade-out on the first clip, adds two content events and onsets at 0.2
    * and 7.5, then builds the grid with true as its fourth argument.
    */
   private void performAudioArrangerContentWithFadesTest(TestTrack track, TestAudioNoteClipEvent clipEvent,
                                                         TestAudioNoteClipEvent clipEvent2, TestNoteClipEventTimeline clipTimeline,
                                                         double position, double end, TestProject project,
                                                         TestArrangerEditorSelection arrangerEditorSelection) {
      ArrangerEditorSelection editorSelection;
      TestAudioNoteEvent content1;
      TestAudioNoteEvent content2;
      TestAudioNoteClipContentTimeline contentTimeline;
      TestAudioNoteEventTimeline contentEventTimeline;
      TestOnsetEventTimeline onsetEventTimeline;
      List<Onset> onsets;
      OnsetList onsetList;

      editorSelection = (ArrangerEditorSelection) arrangerEditorSelection.getSelection();

      // Fades are set on the clip before it is added to the clip timeline.
      clipEvent.setFadeIn(0.5);
      clipEvent.setFadeOut(0.5);

      clipTimeline.addEvent(clipEvent, arrangerEditorSelection);
      clipTimeline.addEvent(clipEvent2, arrangerEditorSelection);

      check("clip count", track.getClipTimeline().getCount()).isEqualTo(2);

      contentTimeline = clipEvent.getContentTimeline();
      contentEventTimeline = contentTimeline.getEventTimeline(true);
      contentEventTimeline.addEvent(new TempoEvent(60.0));

      content1 = createDummyAudioNoteEvent(position, end);
      // content2 uses end for both arguments, while content1 uses position and end.
      content2 = createDummyAudioNoteEvent(end, end);
      onsetEventTimeline = content1.getContent().getOnsetTimeline();
      onsets = new ArrayList<Onset>();
      // The onset at 0.2 lies inside the 0.5 fade-in, and the checks below expect 0.5, not 0.2, as
      // the first point after 0.0.
      onsets.add(new Onset(0.2, 1.0, null));
      onsets.add(new Onset(7.5, 1.0, null));
      onsetList = new OnsetList(onsets);
      onsetEventTimeline.addEvent(onsetList);
      contentEventTimeline.addEvent(content1, arrangerEditorSelection);
      contentEventTimeline.addEvent(content2, arrangerEditorSelection);

      asyncExec(() -> {
         List<Lane> lanes;
         ContentGrid contentGrid;
         Lane lane;

         lanes = ((TimelineModel) clipTimeline.getModel()).getLaneContainer().getLanes();
         check("lane count", lanes.size()).isEqualTo(1);

         lane = lanes.get(0);

         // The only grid in this test built with true as the fourth argument; its expected points
         // include 0.5 and 1.0.
         contentGrid = new ContentGrid(((TimelineClipModel) clipTimeline.getModel()),
            GridResolution.defaultResolution(), editorSelection,
            true, true);

         // Worked values: greaterThan(0.0) and greaterThanOrEqual(0.1) give 0.5; greaterThan(0.5)
         // and greaterThanOrEqual(0.6) give 1.0; smallerThanOrEqual(2.0) gives 1.0, so nothing is
         // expected between 1.0 and 2.0; smallerThanOrEqual(0.4) falls back to 0.0.
         check("audio arranger content grid greater than", contentGrid.greaterThan(0.0)).isEqualTo(0.5, 6);
         check("audio arranger content grid greater than", contentGrid.greaterThan(0.5)).isEqualTo(1.0, 6);
         check("audio arranger content grid greater than or equal", contentGrid.greaterThanOrEqual(0.1))
            .isEqualTo(0.5, 6);
         check("audio arranger content grid greater than or equal", contentGrid.greaterThanOrEqual(0.6))
            .isEqualTo(1.0, 6);
         check("audio arranger content grid smaller than", contentGrid.smallerThan(0.6)).isEqualTo(0.5, 6);
         check("audio arranger content grid smaller than or equal", contentGrid.smallerThanOrEqual(2.0))
            .isEqualTo(1.0, 6);
         check("audio arranger content grid smaller than or equal", contentGrid.smallerThanOrEqual(0.4))
            .isEqualTo(0.0, 6);
      });
   }


   /**
    * Adds one content event from position to end with a sample stop time of 4.0 and no onsets, and
    * checks that 4.0 becomes a snap point alongside 0.0 and 5.0.
    */
   private void performAudioArrangerSampleStopTimeContentTest(TestTrack track, TestAudioNoteClipEvent clipEvent,
                                                              TestAudioNoteClipEvent clipEvent2,
                                                              TestNoteClipEventTimeline clipTimeline,
                                                              double position, double end,
                                                              TestProject project,
                                                              TestArrangerEditorSelection arrangerEditorSelection) {
      ArrangerEditorSelection editorSelection;
      TestAudioNoteClipContentTimeline contentTimeline;
      TestAudioNoteEvent content1;
      TestAudioNoteEventTimeline contentEventTimeline;

      editorSelection = (ArrangerEditorSelection) arrangerEditorSelection.getSelection();

      clipTimeline.addEvent(clipEvent, arrangerEditorSelection);
      clipTimeline.addEvent(clipEvent2, arrangerEditorSelection);

      check("clip count", track.getClipTimeline().getCount()).isEqualTo(2);

      contentTimeline = clipEvent.getContentTimeline();
      contentEventTimeline = contentTimeline.getEventTimeline(true);
      contentEventTimeline.addEvent(new TempoEvent(60.0));

      content1 = createDummyAudioNoteEvent(position, end);
      // As in the other sample stop helpers, the sample stop time is set before the event is added
      // to the content timeline.
      content1.setSampleStopTime(4.0, true);
      contentEventTimeline.addEvent(content1, arrangerEditorSelection);

      asyncExec(() -> {
         List<Lane> lanes;
         ContentGrid contentGrid;
         Lane lane;

         lanes = ((TimelineModel) clipTimeline.getModel()).getLaneContainer().getLanes();
         check("lane count", lanes.size()).isEqualTo(1);

         lane = lanes.get(0);

         contentGrid = new ContentGrid(((TimelineClipModel) clipTimeline.getModel()),
            GridResolution.defaultResolution(), editorSelection,
            false, true);

         // Worked values with end 5.0: greaterThan(3.0) gives 4.0; greaterThanOrEqual(5.0) gives
         // 5.0; smallerThan(5.0) steps back to 4.0; smallerThanOrEqual(3.0) finds nothing between
         // 0.0 and 3.0 and returns 0.0.
         check("audio arranger content sample stop content grid greater than", contentGrid.greaterThan(3.0)).isEqualTo(4.0, 6);
         check("audio arranger content sample stop content grid greater than or equal", contentGrid.greaterThanOrEqual(4.0)).isEqualTo(4.0, 6);
         check("audio arranger content sample stop content grid greater than or equal", contentGrid.greaterThanOrEqual(5.0)).isEqualTo(5.0, 6);
         check("audio arranger content sample stop content grid smaller than", contentGrid.smallerThan(5.0)).isEqualTo(4.0, 6);
         check("audio arranger content sample stop content grid smaller than or equal", contentGrid.smallerThanOrEqual(4.0)).isEqualTo(4.0, 6);
         check("audio arranger content sample stop content grid smaller than or equal", contentGrid.smallerThanOrEqual(3.0)).isEqualTo(0.0, 6);
   });}

   /**
    * Combines the sample stop time 4.0 with onsets at 1.0, 2.0 and 4.5, and checks two grids built
    * from the same arguments.
    */
   private void performAudioArrangerSampleStopTimeWithOnsetsContentTest(TestTrack track, TestAudioNoteClipEvent clipEvent,
                                                                        TestAudioNoteClipEvent clipEvent2,
                                                                        TestNoteClipEventTimeline clipTimeline,
                                                                        double position, double end,
                                                                        TestProject project,
                                                                        TestArrangerEditorSelection arrangerEditorSelection) {
      TestAudioNoteClipContentTimeline contentTimeline;
      TestAudioNoteEventTimeline contentEventTimeline;
      TestAudioNoteEvent content1;
      TestOnsetEventTimeline onsetEventTimeline;
      List<Onset> onsets;
      OnsetList onsetList;

      clipTimeline.addEvent(clipEvent, arrangerEditorSelection);
      clipTimeline.addEvent(clipEvent2, arrangerEditorSelection);

      check("clip count", track.getClipTimeline().getCount()).isEqualTo(2);

      contentTimeline = clipEvent.getContentTimeline();
      contentEventTimeline = contentTimeline.getEventTimeline(true);
      contentEventTimeline.addEvent(new TempoEvent(60.0));

      content1 = createDummyAudioNoteEvent(position, end);
      content1.setSampleStopTime(4.0, true);
      onsetEventTimeline = content1.getContent().getOnsetTimeline();
      onsets = new ArrayList<Onset>();
      // The onsets fall on both sides of the sample stop time: 1.0 and 2.0 before it, 4.5 after
      // it.
      onsets.add(new Onset(1.0, 1.0, null));
      onsets.add(new Onset(2.0, 1.0, null));
      onsets.add(new Onset(4.5, 1.0, null));
      onsetList = new OnsetList(onsets);
      onsetEventTimeline.addEvent(onsetList);
      contentEventTimeline.addEvent(content1, arrangerEditorSelection);

      asyncExec(() -> {
         List<Lane> lanes;
         ContentGrid contentGrid;
         Lane lane;

         lanes = ((TimelineModel) clipTimeline.getModel()).getLaneContainer().getLanes();
         check("lane count", lanes.size()).isEqualTo(1);

         lane = lanes.get(0);

         contentGrid = new ContentGrid(((TimelineClipModel) clipTimeline.getModel()),
            GridResolution.defaultResolution(), ((ClipLauncherEditorSelection) arrangerEditorSelection.getSelection()),
            false, true);

         // smallerThan(5.0) picks the onset 4.5 over the sample stop 4.0, while
         // smallerThanOrEqual(5.0) returns 5.0 itself; greaterThan(3.0) reaches 4.0 before 4.5.
         check("grid testing function 'smaller than' for audio sample stop and onsets positions at arranger editor", contentGrid.smallerThan(5.0)).isEqualTo(4.5, 6);
         check("grid testing function 'smaller than or equal to' for audio sample stop and onsets positions at arranger editor", contentGrid.smallerThanOrEqual(5.0)).isEqualTo(5.0, 6);
         check("grid testing function 'greater than' for audio sample stop and onsets positions at arranger editor", contentGrid.greaterThan(3.0)).isEqualTo(4.0, 6);
         check("grid testing function 'greater than or equal to' for audio sample stop and onsets positions at arranger editor", contentGrid.greaterThanOrEqual(4.0)).isEqualTo(4.0, 6);

         // Built from the same model, resolution, selection and flags as contentGrid, so both
         // grids are expected to agree; greaterThan(4.0) below skips 4.0 and returns 4.5.
         ContentGrid contentGrid2 = new ContentGrid(((TimelineClipModel) clipTimeline.getModel()),
            GridResolution.defaultResolution(), ((ClipLauncherEditorSelection) arrangerEditorSelection.getSelection()),
            false, true);

         check("grid testing function 'smaller than' for audio sample stop and onsets positions at detail editor", contentGrid2.smallerThan(5.0)).isEqualTo(4.5, 6);
         check("grid testing function 'smaller than or equal to' for audio sample stop and onsets positions at detail editor", contentGrid2.smallerThanOrEqual(4.0)).isEqualTo(4.0, 6);
         check("grid testing function 'greater than' for audio sample stop and onsets positions at detail editor", contentGrid2.greaterThan(4.0)).isEqualTo(4.5, 6);
         check("grid testing function 'greater than or equal to' for audio sample stop and onsets positions at detail editor", contentGrid2.greaterThanOrEqual(4.0)).isEqualTo(4.0, 6);
      });
   }
}
