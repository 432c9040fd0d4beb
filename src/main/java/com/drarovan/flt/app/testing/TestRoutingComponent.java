/*
 * Abstract base for test wrappers of routing components, adding nothing to TestComponent beyond
 * the model type.
 */
package com.drarovan.flt.app.testing;

import unnamed.RoutingComponent;

public abstract class TestRoutingComponent extends TestComponent
{
    protected TestRoutingComponent(DrarovanStudioTest test, RoutingComponent model)
    {
        super(test, model);
    }
}
