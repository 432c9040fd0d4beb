package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.document.core.master.device.DeviceList;

import java.util.List;

import unnamed.InsertPosition;
import unnamed.SelectionItem;

/**
 * Base wrapper for a device whose children a test reaches: a plug-in device's items, another
 * device's parameters.
 */
public abstract class TestDevice extends TestAbstractDevice
{
    protected TestDevice(DrarovanStudioTest test, Device model)
    {
        super(test, model);
    }

    /** The models of the device's children. */
    protected List getChildModels()
    {
        return ((Device)model).getParameters();
    }

    /** The place beside this device where a device can be dropped. */
    public TestInsertionPoint getInsertionPoint()
    {
        return new TestInsertionPoint();
    }

    /** The chain a device is in: its track's, or a nested chain. */
    private static DeviceList chainOf(Device device)
    {
        return device.getParent() instanceof SelectionItem track ? track.deviceChain() : (DeviceList)device.getParent();
    }

    /** The place beside the device where another device can be dropped. */
    public final class TestInsertionPoint
    {
        /** Moves the device from its chain to the position beside this device, in one undo step. */
        public void drop(TestDevice device, InsertPosition position)
        {
            runOnEngine(() -> {
                Device moved = (Device)device.getModel();
                DeviceList target = chainOf((Device)model);
                Document.performAction(target.holder(), "Move Device", () -> {
                    chainOf(moved).remove(moved);
                    target.insert(moved, target.devices().indexOf((Device)model), false, null);
                });
            });
        }
    }
}
