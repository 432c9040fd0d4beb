/*
 * Checks that dragging the end of a two-clip selection stretches both clips about the selection
 * start, snapped to the grid, as one undo step. The outer JUnit test runs the nested in-app test
 * class. The in-app test first inserts clips a (4 to 6) and b (6 to 8) in one action. It then
 * builds a view whose 0.1 factor turns event x into time, and drives a StretchInteraction through
 * drag start, drag and release. Between those calls it checks the preview, the stretched positions
 * and the undo.
 */
package com.drarovan.flt.widget.core.timeline.interaction;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.base.testing.TestMethod;
import com.drarovan.flt.app.testing.DrarovanStudioTest;
import com.drarovan.flt.app.testing.InAppTestCase;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.widget.core.timeline.EventController;
import com.drarovan.flt.widget.core.timeline.EventSelectionView;

import java.util.List;

import org.junit.jupiter.api.Test;

import unnamed.DragMoveEvent;
import unnamed.Grid;
import unnamed.HitSource;
import unnamed.Modifiers;
import unnamed.ParameterEvent.Region;
import unnamed.ReleaseEvent;
import unnamed.SelectionContext;
import unnamed.SelectionItem;
import unnamed.SelectionRange;
import unnamed.TrackDelegate;

/** Dragging the end of a selection of clips stretches them about its start, snapped, as one undo step. */
class StretchInteractionTest extends InAppTestCase {
    public static class StretchTest extends DrarovanStudioTest {
        @TestMethod
        public void draggingTheEndStretchesTheSelection() {
            final TestProject project = createTestProject(0, 1);
            // get runs the lambda and returns its result, so the first child of the root track
            // group is read inside the app before any clip is added.
            final SelectionItem track = get(() -> ((Document) project.getModel()).getRootTrackGroup().getChildren().get(0));
            final HitSource first = new HitSource("a", 4.0, 2.0, 0.0, 2.0, new Region(0.0, 2.0), false, List.of());
            final HitSource second = new HitSource("b", 6.0, 2.0, 0.0, 2.0, new Region(0.0, 2.0), false, List.of());
            // Both inserts happen inside one performAction, so the later undo only reverts the
            // stretch and leaves the clips in place.
            exec(() -> Document.performAction(track, "Insert Clips", () -> {
                track.clips().lanes().add(first);
                track.clips().lanes().add(second);
            }));
            // The 0.1 factor maps event x to time: 80 gives 8.0 (the selection end), 91 gives 9.1
            // and 97 gives 9.7.
            final EventSelectionView view = new EventSelectionView(new EventController(List.of(first, second)), 0.1);
            // The stub fixes the selection at 4 to 8; range creation and selection updates do
            // nothing, so only the stretch itself acts on the clips.
            final StretchInteraction stretch = new StretchInteraction(view, new TrackDelegate() {
                public SelectionRange createRange(boolean whole, double start, double end, double clipEnd) { return null; }
                public void updateSelection(SelectionContext selection, boolean extend, SelectionRange range) { }
                public double getSelectionStart() { return 4.0; }
                public double getSelectionEnd() { return 8.0; }
            }, true);
            exec(() -> {
                // The drag starts at x 80, which is time 8.0, exactly the selection end, so the
                // stretch handle is taken.
                stretch.onDragStart(new DragMoveEvent(0, 80, 0, 80, 0, 0, 0, 0));
                // A drag that hasn't been released only updates the preview, which the next check
                // proves.
                stretch.onDrag((DragMoveEvent) new DragMoveEvent(0, 91, 0, 91, 0, 0, 0, 11).snapTo(Modifiers.NONE, new Grid()));
            });
            check("the drag previews without moving a clip", get(() -> List.of(view.getController().getPreview().isShown(),
                first.getStart(), second.getEnd()))).isEqualTo(List.of(true, 4.0, 8.0));
            // The release at 97 (9.7) snaps to 10, so the selection grows from 4 to 10. The scale
            // is 6 / 4 = 1.5 about 4, so a ends at 4 + 2 * 1.5 = 7 and b runs 7 to 10.
            exec(() -> stretch.onDragEnd((ReleaseEvent) new ReleaseEvent(0, 97, 0, 97, 0, 0, 0).snapTo(Modifiers.NONE, new Grid())));
            check("9.7 snaps to 10: the clips stretch by 1.5 from 4", get(() -> List.of(first.getStart(), first.getEnd(),
                second.getStart(), second.getEnd(), view.getEditorState().isStretching())))
                .isEqualTo(List.of(4.0, 7.0, 7.0, 10.0, false));
            // The single undo must restore both clips, which holds only if the stretch was
            // recorded as one step.
            project.undo();
            check("one undo puts them back", get(() -> List.of(first.getEnd(), second.getStart(), second.getEnd())))
                .isEqualTo(List.of(6.0, 6.0, 8.0));
        }
    }

    /**
     * The filter accepts every method, and the returned list must hold exactly this test's name.
     */
    @Test
    void draggingTheEndStretchesTheSelection() throws Throwable {
        assertEquals(List.of("draggingTheEndStretchesTheSelection"), run(new StretchTest(), name -> true));
    }
}
