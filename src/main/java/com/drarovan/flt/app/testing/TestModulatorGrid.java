/*
 * Lets tests insert, find and enable the modulators of a device's grid by cell. Each edit is
 * wrapped in Document.performAction on the device, so it forms one undo step. Each model access
 * runs through callOnEngineAs or runOnEngine, and callOnEngineAs also turns the returned node into
 * a TestModulator.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.document.core.master.device.ModulatorNode;
import java.util.UUID;

/**
 * Test wrapper for a device's modulator grid: its cells hold modulators.
 */
public class TestModulatorGrid extends TestModelObject
{
    public TestModulatorGrid(DrarovanStudioTest test, Device model)
    {
        super(test, model);
    }

    /** Puts a new modulator of the core device into the empty cell (x, y), in one undo step. */
    public TestModulator insertModulator(int x, int y, UUID modulatorDevice)
    {
        return (TestModulator)callOnEngineAs(() -> {
            // A one-element array carries the new node out of the action lambda, because the
            // lambda cannot assign a local variable.
            ModulatorNode[] inserted = new ModulatorNode[1];
            Document.performAction((Device)model, "Insert Modulator",
                () -> inserted[0] = ((Device)model).insertModulator(x, y, modulatorDevice.toString()));
            return inserted[0];
        }, TestModulator.class);
    }

    /** Same as insertModulator. */
    public TestModulator addModulator(int x, int y, UUID modulatorDevice)
    {
        return insertModulator(x, y, modulatorDevice);
    }

    /** The modulator in the cell (x, y), or null. */
    public TestModulator getModulator(int x, int y)
    {
        return (TestModulator)callOnEngineAs(() -> ((Device)model).getModulator(x, y), TestModulator.class);
    }

    /** Turns the modulator on or off, in one undo step. */
    public void setEnabled(TestModulator modulator, boolean enabled)
    {
        runOnEngine(() -> Document.performAction((Device)model, "Enable Modulator",
            () -> ((ModulatorNode)modulator.getModel()).setEnabled(enabled)));
    }

    /** The grid's cell (x, y). */
    public TestModulatorGridCell getCell(int x, int y)
    {
        // Builds a fresh cell wrapper on every call; it holds only the device and the coordinates.
        return new TestModulatorGridCell(test, (Device)model, x, y);
    }
}
