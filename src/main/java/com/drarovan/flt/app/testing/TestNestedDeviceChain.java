/*
 * Wraps a chain nested in a device and offers three views of the same model: as a device chain, as
 * the chain's mixer, and as a device. Each accessor builds a new wrapper over that one model.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.device.NestedDeviceChain;

/**
 * Test wrapper for a chain nested in a device: its devices and its mixer.
 */
public class TestNestedDeviceChain extends TestModelObject
{
    public TestNestedDeviceChain(DrarovanStudioTest test, NestedDeviceChain model)
    {
        super(test, model);
    }

    public TestDeviceChain getDeviceChain()
    {
        return new TestDeviceChain(test, (NestedDeviceChain)model);
    }

    public TestDeviceChainMixerModule getMixer()
    {
        return new TestDeviceChainMixerModule(test, (NestedDeviceChain)model);
    }

    /** The chain as the device that stands for it in its container (an effect channel). */
    public TestAbstractDevice getDevice()
    {
        return new TestAbstractDevice(test, model) {
        };
    }
}
