/*
 * Abstract and with no members of its own, it only forwards the test and RoutingComponent model to
 * TestRoutingComponent for subclasses.
 */
package com.drarovan.flt.app.testing;

import unnamed.RoutingComponent;

/**
 * Base wrapper for routing components that pick a source.
 */
public abstract class TestSourceRoutingComponent extends TestRoutingComponent
{
    protected TestSourceRoutingComponent(DrarovanStudioTest test, RoutingComponent model)
    {
        super(test, model);
    }
}
