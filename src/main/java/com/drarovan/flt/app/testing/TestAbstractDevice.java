package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.document.core.master.device.DrumMachine;
import com.drarovan.flt.document.core.master.device.NestedDeviceChain;
import com.drarovan.ramona.core.ModelRef;

import unnamed.SelectionItem;

/**
 * Base wrapper for what stands as a device in a chain or a container: a core device, a modulator,
 * an effect channel of a drum machine.
 */
public abstract class TestAbstractDevice extends TestModelObject
{
    protected TestAbstractDevice(DrarovanStudioTest test, Object model)
    {
        super(test, model);
    }

    /** Same as getModel: the device's document object. */
    public Object getDocumentObject()
    {
        return getModel();
    }

    /** Takes the device out of what holds it, in one undo step. */
    public void delete()
    {
        runOnEngine(() -> Document.performAction((ModelRef)model, "Delete Device", () -> {
            if (model instanceof NestedDeviceChain channel && channel.getParent() instanceof DrumMachine drumMachine) {
                drumMachine.deleteEffectChannel(channel);
            } else if (model instanceof Device device && device.getParent() instanceof SelectionItem track) {
                track.deviceChain().remove(device);
            } else if (model instanceof Device device && device.getParent() instanceof NestedDeviceChain chain) {
                chain.remove(device);
            }
        }));
    }
}
