package com.drarovan.flt.app.testing;

/**
 * Test wrapper for an atom holding a decimal value.
 */
public class TestDecimalValueAtom extends TestAtom
{
    public TestDecimalValueAtom(DrarovanStudioTest test, Object model)
    {
        super(test, model);
    }
}
