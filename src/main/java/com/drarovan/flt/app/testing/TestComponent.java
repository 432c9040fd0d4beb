/*
 * Abstract base for wrappers of device components; it only passes the test and the model on to
 * TestModelObject.
 */
package com.drarovan.flt.app.testing;

/**
 * Base wrapper for a component of a device, such as a routing or a send.
 */
public abstract class TestComponent extends TestModelObject
{
    protected TestComponent(DrarovanStudioTest test, Object model)
    {
        super(test, model);
    }
}
