/*
 * Test wrapper for a parallel effect chain container that counts, reads and adds its effect
 * channels on the engine thread and returns channels wrapped as TestNestedDeviceChain objects.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.device.DrumMachine;
import com.drarovan.flt.document.core.master.device.NestedDeviceChain;
import com.drarovan.flt.document.core.master.device.ParallelEffectChainContainer;

public class TestParallelEffectChainContainer extends TestMultiListNestedDeviceChainContainer
{
    public TestParallelEffectChainContainer(DrarovanStudioTest test, ParallelEffectChainContainer model)
    {
        super(test, model);
    }

    public int getChannelCount()
    {
        // Valid indices for getChannel run from 0 to this count minus one.
        return callOnEngine(() -> ((DrumMachine)model).getEffectChannels().size());
    }

    /** Adds an effect channel at the end, in one undo step. */
    public TestNestedDeviceChain addChannel()
    {
        return (TestNestedDeviceChain)callOnEngineAs(() -> {
            // A one-element array carries the new channel out of the action lambda, since a lambda
            // cannot assign a local variable of the enclosing code.
            NestedDeviceChain[] added = new NestedDeviceChain[1];
            Document.performAction((DrumMachine)model, "Add Effect Channel",
                () -> added[0] = ((DrumMachine)model).addEffectChannel());
            return added[0];
        }, TestNestedDeviceChain.class);
    }

    public TestNestedDeviceChain getChannel(int index)
    {
        return (TestNestedDeviceChain)callOnEngineAs(() -> ((DrumMachine)model).getEffectChannels().get(index),
            TestNestedDeviceChain.class);
    }
}
