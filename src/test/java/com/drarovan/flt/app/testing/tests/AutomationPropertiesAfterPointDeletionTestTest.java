package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertThrows;

import com.drarovan.base.testing.TestMethod;
import com.drarovan.flt.app.testing.DrarovanStudioTest;
import com.drarovan.flt.app.testing.InAppTestCase;
import com.drarovan.flt.app.testing.TestAutomationClipEvent;
import com.drarovan.flt.app.testing.TestAutomationClipEventTimeline;
import com.drarovan.flt.app.testing.TestItemSelection;
import com.drarovan.flt.app.testing.TestTrack;
import com.drarovan.flt.document.core.master.AutomationLane;

import org.junit.jupiter.api.Test;

import unnamed.AutomationPoint;
import unnamed.AutomationPointData;
import unnamed.DeviceType;
import unnamed.TrackNode;

/**
 * The in-app AutomationPropertiesAfterPointDeletionTest, run through the harness on a project on
 * the event thread: it fails where it takes the first clip of a new track, which has none (see
 * README). The job it tests, a selected automation clip's properties losing a deleted point, is run
 * on a lane's clip.
 */
class AutomationPropertiesAfterPointDeletionTestTest extends InAppTestCase {
    public static class DeletedPointTest extends DrarovanStudioTest {
        @TestMethod
        public void aDeletedPointLeavesTheSelectedClipsProperties() {
            final TestTrack track = createTestProject().createTrack(DeviceType.INSTRUMENT);
            final TrackNode node = track.getNode();
            exec(() -> node.getLanes().add(AutomationLane.create(node.getTargets().getPrimary())));
            final TestAutomationClipEventTimeline lane = getTestObject(() -> node.getAt(node.getTargets().getPrimary()).getTimeline(),
                    TestAutomationClipEventTimeline.class);
            lane.setRange(0.0, 4.0);
            final TestAutomationClipEvent clip = lane.getEvent(0);
            clip.getTimeline().add(AutomationPointData.of(1.0, 1.0));
            clip.getTimeline().add(AutomationPointData.of(2.0, 0.0));
            final TestItemSelection selection = clip.getSelection();
            final AutomationPoint deleted = clip.getTimeline().getPoint(0).getObject();
            check("points in the properties", get(() -> selection.getHandle().getSource().getProperties().getPointCount())).isEqualTo(2);
            exec(() -> {
                track.beginUndoStep("Delete an automation point");
                clip.getTimeline().getObject().remove(deleted);
                check("gone while the step is open", !selection.getHandle().getSource().getProperties().getPoints().contains(deleted));
                track.endUndoStep();
            });
            check("points left", get(() -> selection.getHandle().getSource().getProperties().getPointCount())).isEqualTo(1);
        }
    }

    @Test
    void aDeletedPointLeavesTheSelectedClipsProperties() throws Throwable {
        run(new DeletedPointTest(), name -> true);
    }

    @Test
    void failsWhereANewTrackHasNoClip() {
        assertThrows(NullPointerException.class, () -> run(new AutomationPropertiesAfterPointDeletionTest(), name -> true));
    }
}
