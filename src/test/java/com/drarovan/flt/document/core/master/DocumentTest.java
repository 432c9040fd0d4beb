package com.drarovan.flt.document.core.master;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import unnamed.DeviceType;

class DocumentTest {
    /** Undoing back to the opened step leaves nothing to save, unless an action since changed the document without an undo step. */
    @Test
    void aChangeOutsideUndoStaysToBeSaved() {
        final Document document = Document.create("session", "Song");
        document.performAction("Record", () -> document.transport().setRecording(true));
        assertFalse(document.isSaved());
        document.undo();
        assertTrue(document.isSaved());
        document.performAction("Add Track", () -> document.getTracks().addTrack(document.getTracks().createTrack(DeviceType.INSTRUMENT)));
        document.redo();
        document.undo();
        assertFalse(document.isSaved());
    }
}
