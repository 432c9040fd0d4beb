package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.device.ParallelEffectChainContainer;

/**
 * Test wrapper for a parallel effect chain container.
 */
public class TestParallelEffectChainContainer extends TestMultiListNestedDeviceChainContainer
{
    public TestParallelEffectChainContainer(DrarovanStudioTest test, ParallelEffectChainContainer model)
    {
        super(test, model);
    }
}
