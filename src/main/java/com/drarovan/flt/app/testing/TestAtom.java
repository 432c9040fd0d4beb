package com.drarovan.flt.app.testing;

/**
 * Base wrapper for an atom, one value of a device or a track.
 */
public abstract class TestAtom extends TestModelObject
{
    protected TestAtom(DrarovanStudioTest test, Object model)
    {
        super(test, model);
    }
}
