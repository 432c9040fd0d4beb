/*
 * Wraps a ButtonRef that holds a decimal value, so a test can read and set the value and can
 * inspect, copy and paste its modulation mappings. Every call runs on the engine thread. Changes
 * that should be undoable go through Document.performAction with the model as target, so each
 * change is one undo step.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.device.ModulationMapping;

import unnamed.ButtonRef;

/**
 * Test wrapper for an atom holding a decimal value.
 */
public class TestDecimalValueAtom extends TestValueAtom
{
    public TestDecimalValueAtom(DrarovanStudioTest test, Object model)
    {
        super(test, model);
    }

    public double getValue()
    {
        return callOnEngine(((ButtonRef)model)::getValue);
    }

    /** Sets the value in one undo step. */
    public void setValue(double value)
    {
        // The setter runs inside the action, so one undo reverts the whole change.
        runOnEngine(() -> Document.performAction((ButtonRef)model, "Set Value", () -> ((ButtonRef)model).setValue(value)));
    }

    /** The number of mappings that move the value. */
    public int getMappingCount()
    {
        return callOnEngine(() -> ModulationMapping.of((ButtonRef)model).size());
    }

    /** The amount of the value's mapping at index. */
    public double getModulationAmount(int index)
    {
        // ModulationMapping.of is called again on each call, so the index refers to the mappings
        // as they are now; it must be below getMappingCount.
        return callOnEngine(() -> ModulationMapping.of((ButtonRef)model).get(index).getAmount());
    }

    public boolean isMappingEnabled(int index)
    {
        return callOnEngine(() -> ModulationMapping.of((ButtonRef)model).get(index).isEnabled());
    }

    /** Copies the value's mappings to the modulation clipboard. */
    public void copyModulations()
    {
        // Copy is not wrapped in performAction, so it adds no undo step; paste below does add one.
        runOnEngine(() -> ModulationMapping.copy((ButtonRef)model));
    }

    /** Pastes the modulation clipboard's mappings onto the value, in one undo step. */
    public void pasteModulations()
    {
        runOnEngine(() -> Document.performAction((ButtonRef)model, "Paste Modulations",
            () -> ModulationMapping.paste((ButtonRef)model)));
    }
}
