/*
 * Runs every method node of SlotSelectionTest directly and collects assertion failures by method
 * name, so one failure does not hide the rest. A nested in-app test, SelectionUndoTest, is run
 * separately through the run helper.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.base.testing.AnnotationBasedTest;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.base.testing.TestNode;
import com.drarovan.flt.app.testing.DrarovanStudioTest;
import com.drarovan.flt.app.testing.InAppTestCase;
import com.drarovan.flt.app.testing.TestItemSelection;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.app.testing.TestTrack;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import unnamed.DeviceType;

/**
 * The in-app SlotSelectionTest, run through the harness: selecting slots, scenes and ranges of them
 * passes.
 */
class SlotSelectionTestTest extends InAppTestCase {
    @Test
    void selectingSlotsAndScenes() throws Throwable {
        // A LinkedHashMap keeps the failures in run order, so the report lists them as they
        // happened.
        final Map<String, String> failures = new LinkedHashMap<>();
        for (final TestNode node : methodsOf(new SlotSelectionTest()))
            try {
                ((AnnotationBasedTest.MethodNode) node).run();
            } catch (final AssertionError e) {
                // Only AssertionError is caught; any other throwable ends the loop and fails the
                // test at once.
                failures.put(node.getTestName(), e.getMessage());
            }
        // Comparing with an empty map prints every collected name and message when something
        // failed.
        assertEquals(Map.of(), failures);
    }

    /** Each change of the launcher's selection is one undo step. */
    public static class SelectionUndoTest extends DrarovanStudioTest {
        @TestMethod
        public void eachSelectionIsOneUndoStep() {
            final TestProject project = createTestProject(2, 0);
            final TestTrack track = project.addTrack(DeviceType.INSTRUMENT);
            final TestItemSelection selection = track.getSlot(0).getSelection();
            // The add is expected to leave two undo steps, the first slot and then the range,
            // since the two undos below walk the size from 2 to 1 to 0.
            selection.add(track.getSlot(0), track.getSlot(1));
            check("a range of two slots", selection.getSize()).isEqualTo(2);
            project.undo();
            check("undo gives back the click", selection.getSize()).isEqualTo(1);
            project.undo();
            check("and then no selection", selection.getSize()).isEqualTo(0);
        }
    }

    @Test
    void eachSelectionIsOneUndoStep() throws Throwable {
        // The helper returns the names of the methods that ran, and the nested test has a single
        // method.
        assertEquals(List.of("eachSelectionIsOneUndoStep"), run(new SelectionUndoTest(), name -> true));
    }
}
