/*
 * Abstract base that adds nothing to TestAtom: its protected constructor passes the test and model
 * on unchanged.
 */
package com.drarovan.flt.app.testing;

/**
 * Base wrapper for an atom holding a value that modulation can move.
 */
public abstract class TestValueAtom extends TestAtom
{
    protected TestValueAtom(DrarovanStudioTest test, Object model)
    {
        super(test, model);
    }
}
