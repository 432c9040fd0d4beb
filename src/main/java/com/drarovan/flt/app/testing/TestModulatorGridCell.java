/*
 * Addresses one cell of a device's modulator grid by a fixed x and y, so a test can move an
 * existing modulator into that cell as one undo step run on the engine.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.document.core.master.device.ModulatorNode;

import unnamed.SourceRole;

/**
 * Test wrapper for a cell of a device's modulator grid.
 */
public class TestModulatorGridCell extends TestModelObject
{
    /**
     * The cell's coordinates, fixed at construction; connect passes them to moveModulator.
     */
    private final int x;
    private final int y;

    public TestModulatorGridCell(DrarovanStudioTest test, Device model, int x, int y)
    {
        super(test, model);
        this.x = x;
        this.y = y;
    }

    /** Moves the modulator, with its mappings, into the cell in the role, in one undo step. */
    public void connect(TestAuxiliaryDevice device, SourceRole role)
    {
        runOnEngine(() -> Document.performAction((Device)model, "Move Modulator",
            () -> ((Device)model).moveModulator((ModulatorNode)device.getModel(), x, y)));
    }
}
