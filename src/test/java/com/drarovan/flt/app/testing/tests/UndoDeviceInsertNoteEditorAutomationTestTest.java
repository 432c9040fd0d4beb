package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.drarovan.flt.app.testing.InAppTestCase;

import org.junit.jupiter.api.Test;

/**
 * The in-app UndoDeviceInsertNoteEditorAutomationTest, run through the harness on a project on the
 * event thread: the note editor shows the new device's parameter through a clip lane about to be
 * made, then the test fails where it expects the undone device to have no parent (the document
 * keeps it for redo, see README).
 */
class UndoDeviceInsertNoteEditorAutomationTestTest extends InAppTestCase {
    @Test
    void failsOnlyWhereTheUndoneDeviceIsKeptForRedo() {
        final AssertionError failure = assertThrows(AssertionError.class,
                () -> run(new UndoDeviceInsertNoteEditorAutomationTest(), name -> true));
        assertEquals("the undo removed the device failed", failure.getMessage());
    }
}
