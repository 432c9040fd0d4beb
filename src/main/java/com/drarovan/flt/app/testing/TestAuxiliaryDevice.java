/*
 * Adds nothing to TestAbstractDevice; it only marks which device wrappers a grid cell can take in
 * as an auxiliary source.
 */
package com.drarovan.flt.app.testing;

/**
 * Base wrapper for a device that a modulator grid's cell can take in as an auxiliary source: a
 * modulator.
 */
public abstract class TestAuxiliaryDevice extends TestAbstractDevice
{
    protected TestAuxiliaryDevice(DrarovanStudioTest test, Object model)
    {
        super(test, model);
    }
}
