/*
 * Integration test for an erase drag in the clip detail editor whose lanes grow after the drag
 * starts. Two audio clips, each with one event from 0 to 8, are selected in the editor. An erase
 * over 2 to 4 begins on the first lane group only, then both lane groups are set on the drag
 * before it is committed, and both clips must end with no event inside the range.
 * clipDetailEditorSelection caches the editor that twoAudioClipsInTheEditor later selects into.
 * mAudioEventTimelines holds one timeline per clip in creation order, which
 * eventsInsideTheErasedRange indexes.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestMethod;
import com.drarovan.base.testing.TestCategory;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.TestAudioNoteEventTimeline;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.document.core.master.Document;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClipEditor;
import unnamed.CurveSource;
import unnamed.DeviceType;
import unnamed.EditTools;
import unnamed.EraseDrag;
import unnamed.LaneGroup;
import unnamed.NoteEventTimeline;
import unnamed.ParameterEvent;
import unnamed.TrackItem;

@TestCategory(name = "Issues")
public class Issue5762Test extends DrarovanStudioIntegrationTest {

   // The two clips both start at zero, so the erased range sits at the same project
   // positions in each.
   private static final double CLIP_DURATION = 8.0;

   /**
    * The erased range runs from 2 to 4, fully inside each clip's 0 to 8 event.
    */
   private static final double ERASE_FROM = 2.0;
   private static final double ERASE_TO   = 4.0;

   /**
    * Filled in clip order by twoAudioClipsInTheEditor, so index 0 is the first clip and 1 the
    * second.
    */
   private final List<TestAudioNoteEventTimeline> mAudioEventTimelines = new ArrayList<>();

   private TrackItem mEditorSelection;

   @TestMethod
   public void aLaneGroupAddedDuringTheDragIsErased() {
      final var project    = createTestProject(8, 0);
      final var clipEditor = clipDetailEditorSelection(project);

      twoAudioClipsInTheEditor(project);

      // The first lane group is the one the drag starts on.
      var laneGroups = get(() -> laneGroups(clipEditor));
      // The test relies on exactly two lane groups: the one the drag starts on and the one added
      // during it.
      check("lane groups in the editor", laneGroups.size()).isEqualTo(2);

      EraseDrag erase = beginErase(clipEditor, List.of(laneGroups.get(0)));

      // Widening the lanes of an erase that has already started is the step under test; refresh
      // follows setLanes, as in beginErase.
      exec(() -> {
         erase.setLanes(laneGroups);
         erase.refresh();
      });

      check("lanes of the erase", get(() -> erase.getLanes().size())).isEqualTo(2);

      // Commit runs in its own exec, and an empty exec follows before the event counts are read.
      exec(erase::commit);
      exec(() -> { });

      check("events inside the erased range, first clip", eventsInsideTheErasedRange(0)).isEqualTo(0);
      check("events inside the erased range, second clip", eventsInsideTheErasedRange(1)).isEqualTo(0);
   }

   private EraseDrag beginErase(final TrackItem clipEditor, final List<LaneGroup> lanes) {
      EraseDrag erase = get(() -> {
         // The drag starts with only the given lanes; the range is then set explicitly from
         // ERASE_FROM to ERASE_TO and refreshed before the drag is returned.
         EraseDrag started = EditTools.instance().startErase(lanes, ERASE_FROM, 2.0, true, false, true, clipEditor);
         // Sets the erased range before the drag is committed.
         started.setActive(true);
         started.setStart(ERASE_FROM);
         started.setEnd(ERASE_TO);
         started.refresh();
         return started;
      });
      exec(() -> { });
      return erase;
   }

   private List<LaneGroup> laneGroups(final TrackItem clipEditor) {
      return clipEditor.getLanes().getItems().stream()
                       .filter(LaneGroup.class::isInstance)
                       .map(LaneGroup.class::cast)
                       .toList();
   }

   // Adds two audio clips, each on its own track with one event covering it, and
   // selects both in the clip detail editor.
   private void twoAudioClipsInTheEditor(final TestProject project) {
      // Each clip model is collected as a ParameterEvent so the whole list can be passed to
      // select.
      final var selected = new ArrayList<ParameterEvent>();

      for (int i = 0; i < 2; i++) {
         var audioTrack = project.addTrack(DeviceType.AUDIO);
         var audioClip  = createAudioNoteClipEvent(0, CLIP_DURATION, true);
         audioTrack.getClips().addEvent(audioClip, project.getArrangerEditorSelection());

         var timeline = audioClip.getEventTimeline().getOrCreate(true);
         timeline.addEvent(createDummyAudioNoteEvent(0, CLIP_DURATION), project.getArrangerEditorSelection());
         mAudioEventTimelines.add(timeline);

         selected.add((ParameterEvent) audioClip.getModel());
      }

      exec(() -> {
         this.clipEditorSelection()
             .getSelection()
             .select((CurveSource) selected.get(0), selected, null);
      });
      exec(() -> { });

      // The erase removes events from here, so the test has to check it has
      // something to remove.
      check("events inside the range before the erase", eventsInsideTheErasedRange(0)).isEqualTo(1);
   }

   /**
    * With ERASE_FROM 2 and ERASE_TO 4 the counted window is 2.5 to 3.5; before the erase the
    * single 0-to-8 event gives 1, and afterwards 0 is expected. Pieces left ending at 2 or
    * starting at 4 fall outside this window.
    */
   private int eventsInsideTheErasedRange(final int clip) {
      return get(() -> ((NoteEventTimeline) mAudioEventTimelines.get(clip).getModel())
                                           .eventsBetween(ERASE_FROM + 0.5, ERASE_TO - 0.5)
                                           .size());
   }

   private ClipEditor clipEditorSelection() {
      return (ClipEditor) mEditorSelection;
   }

   /**
    * The editor is read inside get and cached for clipEditorSelection.
    */
   private TrackItem clipDetailEditorSelection(final TestProject project) {
      mEditorSelection = get(() -> ((Document) project.getModel()).getEditors().getClipEditor());
      return mEditorSelection;
   }

}
