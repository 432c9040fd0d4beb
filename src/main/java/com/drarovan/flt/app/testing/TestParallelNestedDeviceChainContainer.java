/*
 * Test wrapper for a parallel nested device chain container; all of its behavior comes from
 * TestMultiListNestedDeviceChainContainer, and the constructor only fixes the model type.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.device.ParallelNestedDeviceChainContainer;

public class TestParallelNestedDeviceChainContainer extends TestMultiListNestedDeviceChainContainer
{
    public TestParallelNestedDeviceChainContainer(DrarovanStudioTest test,
        ParallelNestedDeviceChainContainer model)
    {
        super(test, model);
    }
}
