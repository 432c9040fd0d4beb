package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.Document;

import unnamed.ButtonRef;

/**
 * Test wrapper for an atom holding a decimal value.
 */
public class TestDecimalValueAtom extends TestAtom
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
        runOnEngine(() -> Document.performAction((ButtonRef)model, "Set Value", () -> ((ButtonRef)model).setValue(value)));
    }
}
