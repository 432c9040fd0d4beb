/*
 * Checks that the layer navigator orders layers by track index even when the tracks were opened as
 * layers in a different order. createTracks adds three instrument tracks, and openAsLayers selects
 * them one by one, opening the selection handle after each. walkLayers starts at the first
 * parentless layer, follows getNext and lists each track index. Both the shuffled click order and
 * the control in track order are expected to give "0, 1, 2".
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestCategory;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.TestItemSelection;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.ramona.core.ModelRef;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import unnamed.DeviceType;
import unnamed.IndexedItem;
import unnamed.LayerNavigator;
import unnamed.SelectionHandle;
import unnamed.TrackItem;

/**
 * The cursor keys in the layer view must move between the layers in track order, whatever
 * order the tracks were opened as layers in.
 */
@TestCategory(name = "Issues")
public class Issue6974Test extends DrarovanStudioIntegrationTest {

   private static final int TRACK_COUNT = 3;

   /** The order in which the tracks are clicked and therefore added to the layer selection. */
   private static final int[] CLICK_ORDER = {2, 0, 1};

   /**
    * Written in the same ", " joined form that walkLayers produces, so the two strings can be
    * compared directly.
    */
   private static final String TRACK_ORDER = "0, 1, 2";

   @TestMethod
   public void cursorKeysWalkLayersInTrackOrder() {
      final TestProject project = createTestProject(1, 0);
      createTracks(project);
      openAsLayers(project, CLICK_ORDER);

      check("tracks the cursor keys walk", walkLayers(project)).isEqualTo(TRACK_ORDER);
   }

   @TestMethod
   public void controlCursorKeysWalkLayersClickedInTrackOrder() {
      final TestProject project = createTestProject(1, 0);
      createTracks(project);
      // Opens the layers in track order, so the walk is expected to match even without any
      // reordering.
      openAsLayers(project, new int[]{0, 1, 2});

      check("CONTROL tracks the cursor keys walk", walkLayers(project)).isEqualTo(TRACK_ORDER);
   }

   private void createTracks(final TestProject project) {
      for (int track = 0; track < TRACK_COUNT; track++) {
         project.createTrack(DeviceType.INSTRUMENT);
      }
      check("tracks created", project.getTrackGroup().size()).isEqualTo(TRACK_COUNT);
   }

   private void openAsLayers(final TestProject project, final int[] clickOrder) {
      final TestItemSelection selection = project.getItemSelection();
      // The selection is not cleared between clicks, so it grows with each click; for the order 2,
      // 0, 1, open runs on {2}, then {2, 0}, then {2, 0, 1}.
      selection.clear();
      for (final int track : clickOrder) {
         selection.add(project.getTrackGroup().get(track));
         exec(() -> ((SelectionHandle) selection.getHandle()).open());
      }

      final TrackItem tracks = editorSelection(project);
      // All three tracks must end up as layers; otherwise the walk below could not list three
      // indices.
      check("layers opened", get(() -> tracks.getLayers().size())).isEqualTo(TRACK_COUNT);
   }

   /**
    * Starts at the first layer without a parent and follows the navigator from layer to
    * layer, listing the track index of each.
    */
   private String walkLayers(final TestProject project) {
      final TrackItem tracks = editorSelection(project);
      return get(() -> {
         final LayerNavigator navigator = tracks.getLayers().getNavigator().getLayout();
         final List<Integer> walked = new ArrayList<>();
         // If no child lacks a parent, layer is null, nothing is walked and the result is an empty
         // string.
         ModelRef layer = tracks.getLayers().getChildren().stream()
            .filter(child -> navigator.getParent(child) == null)
            .map(ModelRef.class::cast)
            .findFirst()
            .orElse(null);
         // The size bound allows at most four entries, so a navigator that cycles ends the loop
         // and shows up as a fourth index in the string.
         while (layer != null && walked.size() <= TRACK_COUNT) {
            walked.add(((IndexedItem) layer).getIndex());
            layer = navigator.getNext(layer);
         }
         return walked.stream().map(String::valueOf).collect(Collectors.joining(", "));
      });
   }

   private TrackItem editorSelection(final TestProject project) {
      // The detail editor's target is cast to TrackItem; both walkLayers and the layer check read
      // layers from it.
      return (TrackItem) project.getDetailEditorSelection().getTarget();
   }
}
