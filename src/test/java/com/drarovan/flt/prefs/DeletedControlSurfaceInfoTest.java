/*
 * Checks that a driver uuid written through DeletedControlSurfaceInfo under id 9938, inside a
 * transaction on an attached EventThreadTree, can be read back by id and through the driver id
 * setting, and reaches a registered listener exactly once; an UndoHelper on the same tree then
 * clears it and sends a second event.
 */
package com.drarovan.flt.prefs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import com.drarovan.ramona.core.EventThreadTree;

import unnamed.UndoHelper;
import unnamed.ValueChange;

class DeletedControlSurfaceInfoTest {

    @Test
    void aDeletedSurfaceRecordsItsDriverTellsListenersAndUndoRestoresIt() {
        final DeletedControlSurfaceInfo info = DeletedControlSurfaceInfo.INSTANCE;
        final DeletedControlSurface surface = (DeletedControlSurface) info.createInstance();
        final EventThreadTree tree = new EventThreadTree(surface);
        // The tree is attached before the UndoHelper is built on it and before any transaction
        // begins.
        tree.attach();
        final UndoHelper undo = new UndoHelper(tree);
        final List<ValueChange> events = new ArrayList<>();
        info.addUuidListener(surface, 9938, event -> events.add((ValueChange) event));
        final UUID driver = UUID.fromString("6a1f0c2e-6c33-4c9b-9f5e-0d4a2b7d9e11");

        // The write sits between beginTransaction and endTransaction, which gives the single undo
        // below one step to revert.
        tree.beginTransaction();
        info.setUuid(surface, 9938, driver);
        tree.endTransaction();
        assertEquals(driver, info.readUuid(surface, 9938));
        assertEquals(driver, info.getDriverIdSetting().get(surface));
        assertEquals(1, events.size());
        assertEquals(driver, events.get(0).getNewValue());

        undo.undo();
        // After the undo the id reads as null, so a fresh surface holds no driver; the revert
        // reaches the listener as a second change.
        assertNull(info.readUuid(surface, 9938));
        assertEquals(2, events.size());
    }
}
