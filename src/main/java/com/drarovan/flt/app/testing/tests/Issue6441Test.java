/*
 * Integration test that undoing a note step in the clip detail editor leaves the editor's time
 * selection active and with a kind. It adds a note clip of length 8 on an instrument track and
 * selects it in the editor. It then enables a time selection over all editor lanes from 0 to 1,
 * inserts one note step, undoes through the document, and checks both properties again. The editor
 * is looked up from the document on each use rather than cached.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestMethod;
import com.drarovan.base.testing.TestCategory;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.document.core.master.Document;

import java.util.List;

import unnamed.ClipEditor;
import unnamed.ClipLoopSettings;
import unnamed.DeviceType;
import unnamed.TrackItem;

@TestCategory(name = "Issues")
public class Issue6441Test extends DrarovanStudioIntegrationTest {

   private static final double CLIP_DURATION = 8.0;
   private static final int    KEY           = 60;   // The note the step is inserted at.

   @TestMethod
   public void undoingAStepLeavesTheTimeSelectionActive() {
      final var project    = createTestProject(8, 0);
      final var clipEditor = clipDetailEditorSelection(project);
      final var clipModel  = noteClipOpenInTheDetailEditor(project);

      activateTheTimeSelection(clipEditor);
      check("the time selection is active before the step", isTimeSelectionActive(clipEditor));
      check("the time selection has a kind before the step", hasTimeSelectionKind(clipEditor));

      // Empty execs after the step and after the undo let each change land before the next read.
      stepInANote(clipModel, clipEditor);
      exec(() -> { });
      undo(project);
      exec(() -> { });

      check("the time selection is active after the undo", isTimeSelectionActive(clipEditor));
      check("the time selection has a kind after the undo", hasTimeSelectionKind(clipEditor));
   }

   // Steps one note in at 1.0.
   private void stepInANote(final ClipLoopSettings clipModel, final TrackItem clipEditor) {
      exec(() -> {
         // The one-element arrays describe a single note at KEY, inserted at 1.0.
         clipModel.insertStep(1.0, 0.8, new double[]{0.0}, new int[]{0}, new int[]{KEY}, clipEditor);
      });
   }

   // Activates the clip detail editor's time selection over all of its lanes for
   // the range 0 to 1.
   private void activateTheTimeSelection(final TrackItem clipEditor) {
      exec(() -> {
         clipEditor.setTimeSelectionEnabled(true);
         // The selection covers every lane item of the editor, not just one lane.
         clipEditor.getTimeSelection().setItems(clipEditor.getLanes().getItems());
         clipEditor.getTimeSelection().setRange(0.0, 1.0);
      });
   }

   private boolean isTimeSelectionActive(final TrackItem clipEditor) {
      // Reads isActive on the editor itself, not on its time selection.
      return get(clipEditor::isActive);
   }

   private boolean hasTimeSelectionKind(final TrackItem clipEditor) {
      // A null kind counts as no kind.
      return get(() -> clipEditor.getTimeSelection().getKind() != null);
   }

   private void undo(final TestProject project) {
      exec(() -> ((Document) project.getModel()).undo());
   }

   // Adds one note clip to a new instrument track and selects it in the clip
   // detail editor.
   private ClipLoopSettings noteClipOpenInTheDetailEditor(final TestProject project) {
      final var instrumentTrack = project.addTrack(DeviceType.INSTRUMENT);

      final var noteClip = createInstrumentNoteClipEvent(0, CLIP_DURATION, true);
      instrumentTrack.getClips().addEvent(noteClip, project.getArrangerEditorSelection());

      final var clipModel = (ClipLoopSettings) noteClip.getModel();

      // The note clip model is both the selection target and the only selected item.
      exec(() -> clipDetailEditorSelectionTarget(project)
            .getSelection()
            .select(clipModel, List.of(clipModel), null));
      exec(() -> { });

      return clipModel;
   }

   private TrackItem clipDetailEditorSelection(final TestProject project) {
      // Reads the editor inside get; clipDetailEditorSelectionTarget does the lookup directly and
      // is called inside exec blocks.
      return get(() -> clipDetailEditorSelectionTarget(project));
   }

   private ClipEditor clipDetailEditorSelectionTarget(final TestProject project) {
      return ((Document) project.getModel()).getEditors().getClipEditor();
   }

}
