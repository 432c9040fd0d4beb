/*
 * Runs an in-app scenario through the DrarovanStudioTest harness and wraps it in a plain JUnit
 * test. The inner test builds a project, gives one launcher slot a clip, changes that clip's loop
 * length through AdjustLauncherClipLoopLengthOperation, and then undoes twice. The first undo must
 * restore the old length and the second must remove the clip, which shows the adjustment and the
 * clip creation are separate single steps.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.base.testing.TestMethod;
import com.drarovan.flt.app.testing.DrarovanStudioTest;
import com.drarovan.flt.app.testing.InAppTestCase;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.document.core.master.Document;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Adjusting a launcher clip's loop length, in a project the harness makes, is one undo step. */
class AdjustLauncherClipLoopLengthOperationTest extends InAppTestCase {
    public static class LoopLengthTest extends DrarovanStudioTest {
        @TestMethod
        public void adjustingTheLoopLengthIsOneUndoStep() {
            // The check that follows shows that createTestProject(2, 3) gives three tracks with
            // two launcher slots each.
            final TestProject project = createTestProject(2, 3);
            final Document document = (Document) project.getModel();
            check("slots a track", get(() -> document.getRootTrackGroup().getChildren().stream()
                .map(track -> track.getLauncherSlots().size()).toList())).isEqualTo(List.of(2, 2, 2));
            // The second track's slots are kept so that later reads and the undo checks all refer
            // to the same slot container.
            final LauncherSlots slots = get(() -> document.getRootTrackGroup().getChildren().get(1).getLauncherSlots());
            exec(() -> slots.getSlot(1).createClip());
            final HitSource clip = get(() -> (HitSource) slots.getSlot(1).getClip());
            // A fresh clip's loop ends at 4.0, so this is the content time before the adjustment.
            check("a new clip plays to its loop end", get(slots::getMaxContentTime)).isEqualTo(4.0);
            // The operation model is created fresh from the INSTANCE singleton and applied to the
            // clip with the new length 6.0.
            exec(() -> ((AdjustLauncherClipLoopLengthOperationModel) AdjustLauncherClipLoopLengthOperation.INSTANCE
                .newInstance()).apply(clip, 6.0));
            check("the slots play to the new loop end", get(slots::getMaxContentTime)).isEqualTo(6.0);
            project.undo();
            // The clip's end time goes back to 4.0, so the whole adjustment was a single undo
            // step.
            check("one undo takes it back", get(clip::getEndTime)).isEqualTo(4.0);
            project.undo();
            check("the next undo takes the clip out", get(() -> slots.getSlot(1).getClip())).isEqualTo(null);
        }
    }

    @Test
    void adjustingTheLoopLengthIsOneUndoStep() throws Throwable {
        // The harness runs the inner class with a filter that accepts every name, and the returned
        // list must name exactly the one test method.
        assertEquals(List.of("adjustingTheLoopLengthIsOneUndoStep"), run(new LoopLengthTest(), name -> true));
    }
}
