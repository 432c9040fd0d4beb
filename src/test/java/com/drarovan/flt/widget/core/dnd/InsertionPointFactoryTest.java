/*
 * Builds a document with one instrument track holding a drum machine followed by a phaser, selects
 * the phaser, and starts the insertion point that InsertionPointFactory creates for the drum
 * machine at index 0. The result callback receives the list of moved devices, the phaser ends up
 * in pad 36's chain, and the drum machine is left alone on the track. A single document undo puts
 * the phaser back after it and leaves no pads.
 */
package com.drarovan.flt.widget.core.dnd;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.base.async.ResultCallback;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.document.core.master.device.DrumMachine;
import com.drarovan.flt.packaging.core.DeviceIds;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import unnamed.DeviceType;
import unnamed.ItemSelection;
import unnamed.JobCallbacks;
import unnamed.SelectionItem;

class InsertionPointFactoryTest {
    /** A selected device dropped on a drum machine's pad moves into the pad's chain, as one undo step. */
    @Test
    void aDeviceDroppedOnADrumPadMovesIntoItsChain() {
        final Document document = Document.create("session", "Song");
        final SelectionItem track = document.getTracks().createTrack(DeviceType.INSTRUMENT);
        document.getTracks().addTrack(track);
        final DrumMachine drums = (DrumMachine) Device.load(DeviceIds.DRUM_MACHINE.toString());
        final Device phaser = Device.load(DeviceIds.PHASER.toString());
        // Both inserts run inside one performAction; the undo later restores this two-device chain
        // rather than removing it, so the setup is kept apart from the move.
        document.performAction("Insert", () -> {
            track.deviceChain().insert(drums, 0, false, null);
            track.deviceChain().insert(phaser, 1, false, null);
        });
        // Pad 36 is requested before the drop, and the result is not kept; the moved device is
        // later read from that same pad.
        drums.getPad(36);
        final ItemSelection selection = new ItemSelection(document);
        selection.add(phaser);
        final List<Object> results = new ArrayList<>();
        // onFailure ignores the exception, so a failed start shows only as an empty results list
        // in the first assertion.
        InsertionPointFactory.create(drums, 0, false, null).start(selection, JobCallbacks.DEFAULT, new ResultCallback() {
            @Override
            public void onSuccess(final Object result) {
                results.add(result);
            }

            @Override
            public void onFailure(final Exception exception) {
            }
        });

        assertEquals(List.of(List.of(phaser)), results);
        assertEquals(List.of(phaser), drums.getDrumPad(36).devices());
        assertEquals(List.of(drums), track.deviceChain().devices());
        // One undo reverts the whole move: the phaser is back at index 1, and getPadCount reports
        // 0.
        document.undo();
        assertEquals(List.of(drums, phaser), track.deviceChain().devices());
        assertEquals(0, drums.getPadCount());
    }
}
