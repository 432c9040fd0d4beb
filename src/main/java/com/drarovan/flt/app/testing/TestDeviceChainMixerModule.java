/*
 * Wraps a NestedDeviceChain as a mixer component, so a test can count its sends and fetch one as a
 * TestSendModule; both are read on the engine thread.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.device.NestedDeviceChain;

/**
 * Test wrapper for the mixer of a nested chain: its sends to the effect channels.
 */
public class TestDeviceChainMixerModule extends TestComponent
{
    public TestDeviceChainMixerModule(DrarovanStudioTest test, NestedDeviceChain model)
    {
        super(test, model);
    }

    public int getSendCount()
    {
        return callOnEngine(() -> ((NestedDeviceChain)model).getSends().size());
    }

    public TestSendModule getSend(int index)
    {
        // The sends list is read again on each call, and the send at the index is wrapped after
        // the engine call returns.
        return (TestSendModule)callOnEngineAs(() -> ((NestedDeviceChain)model).getSends().get(index), TestSendModule.class);
    }
}
