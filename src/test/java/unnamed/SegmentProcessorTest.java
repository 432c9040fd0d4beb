/*
 * Runs an in-app test through the studio harness. The nested MoveTest builds a project with one
 * audio track and inserts a clip and an automation clip at the same start in one action. It then
 * drives a SegmentProcessor through refresh, amount 0 and release. The JUnit method runs the
 * nested class and expects its one method name back.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.base.testing.TestMethod;
import com.drarovan.flt.app.testing.DrarovanStudioTest;
import com.drarovan.flt.app.testing.InAppTestCase;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.app.testing.TestTrack;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.LaneTargets;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Moving a track's clip by an amount shows a moved copy of it, and a copy of the automation clip
 * that starts with it on the track's volume lane; amount 0 and release put the preview away.
 */
class SegmentProcessorTest extends InAppTestCase {
    public static class MoveTest extends DrarovanStudioTest {
        @TestMethod
        public void movingAClipTakesItsAutomationClipAlong() {
            final TestProject project = createTestProject();
            final TestTrack track = project.addTrackOfType(DeviceType.AUDIO);
            final SelectionItem model = (SelectionItem) track.getModel();
            // The clip starts at 4.0, as the check below reads back; the other arguments are used
            // as they stand.
            final HitSource clip = new HitSource("a", 4.0, 2.0, 0.0, 2.0, new ParameterEvent.Region(0.0, 2.0), false, List.of());
            final AutomationLane lane = get(() -> model.getLane((Automatable) LaneTargets.of(model.getParameters().getDefault())));
            exec(() -> Document.performAction(model, "Insert Clips", () -> {
                model.clips().lanes().add(clip);
                // The automation clip starts with the clip, at 4.0, on the lane of the track's
                // default parameter.
                lane.createClip(4.0, 2.0, null);
            }));
            final SegmentProcessor move = new SegmentProcessor(new ParameterTarget(), List.of(clip), false, 2.0);
            exec(move::refresh);
            final EventContainer shown = model.getMainGroup().getContainer();
            // Amount 2.0 moves the copy from 4.0 to 6.0 and one entry is shown. The lane's
            // selected copy also starts at 6.0, while the clip itself stays at 4.0.
            check("the copy and the lane's copy move by 2; the clip stays", get(() -> List.of(
                ((ParameterEvent) move.getFlatList().iterator().next()).getStart(), shown.getEntries().size(),
                lane.getClips().getSelectedClips().getFirst().getStart(), clip.getStart())))
                .isEqualTo(List.of(6.0, 1, 6.0, 4.0));
            exec(() -> move.setAmount(0.0));
            // With amount 0 the copy is back at 4.0 and the lane has no selected copy left.
            check("amount 0 takes the lane's copy away", get(() -> List.of(
                ((ParameterEvent) move.getFlatList().iterator().next()).getStart(), lane.getClips().getSelectedClips().size())))
                .isEqualTo(List.of(4.0, 0));
            exec(move::release);
            check("release empties the container", get(() -> shown.getEntries().size())).isEqualTo(0);
        }
    }

    @Test
    void movingAClipTakesItsAutomationClipAlong() throws Throwable {
        assertEquals(List.of("movingAClipTakesItsAutomationClipAlong"), run(new MoveTest(), name -> true));
    }
}
