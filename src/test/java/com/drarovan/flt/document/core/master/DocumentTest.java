package com.drarovan.flt.document.core.master;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.drarovan.base.async.AsyncTaskCompletedListener;
import com.drarovan.flt.document.core.master.device.Device;

import unnamed.DeviceType;
import unnamed.FileState;
import unnamed.SelectionItem;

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

    /** An undone insert leaves the device without a parent; redo puts the same device back under its track. */
    @Test
    void undoTakesAnInsertedDeviceOutAndRedoPutsItBack() {
        final Document document = Document.create("session", "Song");
        final SelectionItem track = document.getTracks().createTrack(DeviceType.INSTRUMENT);
        document.getTracks().addTrack(track);
        final Device device = Device.load(com.drarovan.flt.packaging.core.DeviceIds.DEVICE_ID.toString());
        document.performAction("Insert", () -> track.deviceChain().insert(device, 0, false, null));
        document.undo();
        assertNull(device.getParent());
        document.redo();
        assertSame(track, device.getParent());
    }

    /** A listener added while a file is still recording is told once the recording has finished. */
    @Test
    void theFileManagerTellsItsListenerWhenTheRecordingHasFinished() {
        final MasterDocument take = MasterDocument.create("Take", 0);
        take.setState(FileState.RECORDING);
        final DocumentFileManager files = Document.create("session", "Song").getFileManager();
        files.addDocument(take);
        final int[] told = new int[1];
        files.addPreparedListener(new AsyncTaskCompletedListener() {
            @Override
            public void taskCompleted() {
                told[0]++;
            }

            @Override
            public void onError(Exception e) {
            }
        });
        assertEquals(0, told[0]);
        take.finishRecording(0);
        assertEquals(1, told[0]);
    }
}
