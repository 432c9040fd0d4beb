/*
 * Integration tests slice one audio event in the clip detail editor and check which piece ends up
 * selected. audioEventCoveringTheClip adds an audio clip with a single event spanning 0 to
 * CLIP_DURATION and selects the clip in the editor. sliceAt then cuts the editor's lane groups at
 * one time inside an undo step. clipDetailEditorSelection caches the editor in mEditorSelection
 * and must run before audioEventCoveringTheClip, which reads it through clipEditorSelection.
 * mAudioEventTimeline is set there before eventCount reads it.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestMethod;
import com.drarovan.base.testing.TestCategory;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.TestAudioNoteEventTimeline;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.ramona.core.UndoFixture;

import java.util.List;

import unnamed.ClipEditor;
import unnamed.ClipModel;
import unnamed.CurveSource;
import unnamed.DeviceType;
import unnamed.EditTools;
import unnamed.LaneGroup;
import unnamed.NoteEventTimeline;
import unnamed.SelectedEvent;
import unnamed.TrackItem;

@TestCategory(name = "Issues")
public class Issue5677Test extends DrarovanStudioIntegrationTest {

   /**
    * The clip and its one event both run from 0 to 8, so any cut strictly between those splits the
    * event in two.
    */
   private static final double CLIP_DURATION = 8.0;
   private static final double SPLIT_TIME    = 4.0; // Where the clip is cut - halfway through it.

   /**
    * Set only by clipDetailEditorSelection; clipEditorSelection casts it, so it is null until that
    * call.
    */
   private TrackItem                  mEditorSelection;
   /**
    * Timeline of the single audio clip, stored by audioEventCoveringTheClip and counted by
    * eventCount.
    */
   private TestAudioNoteEventTimeline mAudioEventTimeline;

   @TestMethod
   public void aSingleCutSelectsThePieceItMade() {
      final var project     = createTestProject(8, 0);
      final var clipEditor  = clipDetailEditorSelection(project);

      audioEventCoveringTheClip(project);

      check("events before the cut", eventCount(project)).isEqualTo(1);

      // One event from 0 to 8 cut at 4 becomes two events, 0 to 4 and 4 to 8; the checks below
      // expect only the piece from 4 to be selected.
      sliceAt(clipEditor, SPLIT_TIME);

      check("events after the cut", eventCount(project)).isEqualTo(2);
      check("selected events after the cut", selectedEventCount(clipEditor)).isEqualTo(1);
      check("the selected event starts at the cut", selectedEventStartTime(clipEditor))
            .isEqualTo(SPLIT_TIME, 6);
   }

   @TestMethod
   public void aSecondCutReplacesTheSelection() {
      final var project    = createTestProject(8, 0);
      final var clipEditor = clipDetailEditorSelection(project);

      audioEventCoveringTheClip(project);

      // The cut at 2 leaves 0 to 2 and 2 to 8; the cut at 6 splits the latter into 2 to 6 and 6 to
      // 8, and only the piece starting at 6 must stay selected.
      sliceAt(clipEditor, 2.0);
      sliceAt(clipEditor, 6.0);

      check("selected events after the second cut", selectedEventCount(clipEditor)).isEqualTo(1);
      check("the selected event starts at the second cut", selectedEventStartTime(clipEditor))
            .isEqualTo(6.0, 6);
   }

   private void sliceAt(final TrackItem clipEditor, final double time) {
      exec(() -> {
         UndoFixture fixture = new Issue5677Fixture(this);
         // The slice and the closing end call run only when begin returns true.
         if (fixture.begin(clipEditor.getRef(), "Slice")) {
            // Cuts every lane group of the editor at the single time in the one-element array.
            EditTools.instance().slice(laneGroups(clipEditor), new double[]{time}, clipEditor, null);
            fixture.end();
         }
      });
      // An empty exec lets the slice land before the caller reads events or selection.
      exec(() -> { });
   }

   /**
    * Keeps only lane items that are LaneGroup instances and returns them as an unmodifiable list;
    * any other lane item is dropped.
    */
   private List<LaneGroup> laneGroups(final TrackItem clipEditor) {
      return clipEditor.getLanes().getItems().stream()
                       .filter(LaneGroup.class::isInstance)
                       .map(LaneGroup.class::cast)
                       .toList();
   }

   // Adds one audio clip with one event covering it end to end, and selects it in
   // the clip detail editor.
   private void audioEventCoveringTheClip(final TestProject project) {
      final var audioTrack = project.addTrack(DeviceType.AUDIO);

      final var audioClip = createAudioNoteClipEvent(0, CLIP_DURATION, true);
      audioTrack.getClips().addEvent(audioClip, project.getArrangerEditorSelection());

      final var timeline = audioClip.getEventTimeline().getOrCreate(true);
      // The covering event goes into the clip's own event timeline, which is kept so eventCount
      // can count it.
      timeline.addEvent(createDummyAudioNoteEvent(0, CLIP_DURATION), project.getArrangerEditorSelection());
      mAudioEventTimeline = timeline;
      exec(() -> {
         // The clip model is passed both as the curve source and as the only selected clip.
         this.clipEditorSelection()
             .getSelection()
             .select((CurveSource) audioClip.getModel(), List.of((ClipModel) audioClip.getModel()), null);
      });
      exec(() -> { });
   }

   private ClipEditor clipEditorSelection() {
      return (ClipEditor) mEditorSelection;
   }

   private TrackItem clipDetailEditorSelection(final TestProject project) {
      // The editor is read inside get and cached, so helpers that take no project can reach it
      // later.
      mEditorSelection = get(() -> ((Document) project.getModel()).getEditors().getClipEditor());
      return mEditorSelection;
   }

   private int eventCount(final TestProject project) {
      // Counts events on the stored timeline rather than going through the project.
      return get(() -> ((NoteEventTimeline) mAudioEventTimeline.getModel()).count());
   }

   private int selectedEventCount(final TrackItem clipEditor) {
      return get(() -> clipEditor.getSelectedEvents().getItems().size());
   }

   // The start time of the first selected event, or -1 if nothing is selected.
   private double selectedEventStartTime(final TrackItem clipEditor) {
      return get(() -> {
         // Returns -1 when the selection is empty or its first item is not a SelectedEvent, so a
         // missing selection fails the start-time check instead of throwing.
         List<?> selected = clipEditor.getSelectedEvents().getItems();
         return selected.isEmpty()
               || !(selected.getFirst() instanceof SelectedEvent event)
               ? -1.0
               : event.getTime().getValue();
      });
   }

}
