/*
 * Abstract and with no members of its own, it only forwards the test and model to
 * TestDecimalValueAtom for subclasses.
 */
package com.drarovan.flt.app.testing;

/**
 * Base wrapper for decimal value atoms of a special kind, such as a send amount.
 */
public abstract class TestSpecialDecimalValueAtom extends TestDecimalValueAtom
{
    protected TestSpecialDecimalValueAtom(DrarovanStudioTest test, Object model)
    {
        super(test, model);
    }
}
