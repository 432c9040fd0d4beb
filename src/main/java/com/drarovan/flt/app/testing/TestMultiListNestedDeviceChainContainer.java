/*
 * Common base for containers that keep nested device chains in several lists; it only passes the
 * test and the model up to TestModelObject.
 */
package com.drarovan.flt.app.testing;

/**
 * Base wrapper for a container that holds its nested device chains in several lists.
 */
public abstract class TestMultiListNestedDeviceChainContainer extends TestModelObject
{
    protected TestMultiListNestedDeviceChainContainer(DrarovanStudioTest test, Object model)
    {
        super(test, model);
    }
}
