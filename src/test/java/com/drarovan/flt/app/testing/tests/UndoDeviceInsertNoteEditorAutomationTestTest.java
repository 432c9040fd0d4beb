/*
 * Runs all methods of UndoDeviceInsertNoteEditorAutomationTest through the run helper.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.flt.app.testing.InAppTestCase;

import org.junit.jupiter.api.Test;

/**
 * The in-app UndoDeviceInsertNoteEditorAutomationTest, run through the harness on a project on the
 * event thread: the note editor shows the new device's parameter through a clip lane about to be
 * made, and the undone device is left without a parent.
 */
class UndoDeviceInsertNoteEditorAutomationTestTest extends InAppTestCase {
    @Test
    void undoingTheDeviceInsertLeavesNoOwnerlessLane() throws Throwable {
        // No count or names are checked: the test passes when the run returns and fails on any
        // throwable the run lets out.
        run(new UndoDeviceInsertNoteEditorAutomationTest(), name -> true);
    }
}
