/*
 * VolumeLaneTest is an in-app test on the volume lane of an audio track. It draws two linear
 * points as one "Draw" action, reads the value between them, and undoes and redoes that action. It
 * then inserts an event, which lands on the curve as its own undo step. Every model call goes
 * through get or exec.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.base.testing.TestMethod;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.LaneTargets;

import org.junit.jupiter.api.Test;

import unnamed.Automatable;
import unnamed.AutomationLane;
import unnamed.DeviceType;
import unnamed.InterpolationMode;
import unnamed.SelectionItem;

/** A track's volume lane in a project the program opened: points, their curve, undo and redo. */
class TrackAutomationLaneTest extends InAppTestCase {
    public static class VolumeLaneTest extends DrarovanStudioTest {
        @TestMethod
        public void volumeLaneTakesPointsAndUndoes() {
            final TestProject project = createTestProject();
            final TestTrack track = project.addTrackOfType(DeviceType.AUDIO);
            final SelectionItem model = (SelectionItem) track.getModel();
            // The lane belongs to the track's default parameter and is looked up on the event
            // thread.
            final AutomationLane lane = get(() -> model.getLane((Automatable) LaneTargets.of(model.getParameters().getDefault())));
            // Both points go in through one performAction, so a single undo removes both of them.
            exec(() -> Document.performAction(model, "Draw", () -> {
                lane.insertPoint(0.0, 0.0, 0.0, false, InterpolationMode.LINEAR, -1, lane.getTrack(), null, true);
                lane.insertPoint(4.0, 1.0, 0.0, false, InterpolationMode.LINEAR, -1, lane.getTrack(), null, true);
            }));
            // The curve is linear from 0.0 at 0 to 1.0 at 4, so at 1.0 the value is 1/4 = 0.25.
            check("value between the points", get(() -> lane.valueAt(1.0, true, lane.getTrack()))).isEqualTo(0.25);
            project.undo();
            check("undo removes the points", get(lane::pointCount)).isEqualTo(0);
            project.redo();
            check("redo brings them back", get(lane::pointCount)).isEqualTo(2);
            exec(() -> lane.insertEvent(2.0, null));
            // The event at 2.0 becomes point 1 of three and takes the curve's value there, 2/4 =
            // 0.5.
            check("the event keeps the curve", get(() -> lane.getPoint(1).getValue())).isEqualTo(0.5);
            check("one undo step", get(() -> ((Document) project.getModel()).getDocumentContext().getUndoHistory()
                    .history().undoLabel())).isEqualTo("Insert Automation Event");
            // Undo takes out only the event and leaves the two drawn points.
            project.undo();
            check("undo takes the event out", get(lane::pointCount)).isEqualTo(2);
        }
    }

    @Test
    void volumeLaneTakesPointsAndUndoes() throws Throwable {
        run(new VolumeLaneTest(), name -> true);
    }
}
