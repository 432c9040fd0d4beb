/*
 * Both a track's chain and a nested chain give the same operations. insert places a device at an
 * index and, when asked, selects it and reports through the callback. remove detaches a device so
 * that it can be inserted into another list. holder tells in which document the changes are
 * undone.
 */
package com.drarovan.flt.document.core.master.device;

import com.drarovan.base.async.ResultCallback;
import com.drarovan.ramona.core.ModelRef;

import java.util.List;

/**
 * Devices in signal order: a track's device chain, or a chain nested in a device (a drum pad, an
 * effect channel, a selector's chain). Inserting and removing are recorded for undo.
 */
public interface DeviceList {
    int size();

    /**
     * The devices in signal order, the same order that insert indexes into.
     */
    List<Device> devices();

    /** Puts the device at index; with select it becomes the document's selection, and inserted is told it. */
    void insert(Device device, int index, boolean select, ResultCallback inserted);

    /** Takes the device out; it keeps its state and can go into another list. */
    void remove(Device device);

    /** The model object that holds the list, in whose document its changes are undone. */
    ModelRef holder();
}
