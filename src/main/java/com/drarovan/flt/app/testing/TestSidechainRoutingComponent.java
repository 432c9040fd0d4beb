/*
 * Abstract test wrapper for sidechain routing components, adding only the model type to
 * TestSourceRoutingComponent.
 */
package com.drarovan.flt.app.testing;

import unnamed.SidechainRoutingComponent;

public abstract class TestSidechainRoutingComponent extends TestSourceRoutingComponent
{
    protected TestSidechainRoutingComponent(DrarovanStudioTest test, SidechainRoutingComponent model)
    {
        super(test, model);
    }
}
