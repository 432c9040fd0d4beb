package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.packaging.core.DeviceIds;

import unnamed.BaseDescriptor;
import unnamed.ChildListContext;

/**
 * A modulator (an LFO...) in a cell of a device's modulator grid. It puts out one modulation
 * source; the device that holds it runs it while both are on (see Device.getHost).
 */
public class ModulatorNode extends DeviceBase
{
    private static final BaseDescriptor DESCRIPTOR = new DeviceDescriptor("Modulator", 7) {
        {
            addContext(new ChildListContext(node -> ((ModulatorNode) node).sourceList.sources()));
        }
    };

    private final String deviceId;
    private int x;
    private int y;
    private final SourceList sourceList = new SourceList();

    ModulatorNode(final DeviceIds.Descriptor device, final int x, final int y)
    {
        this.deviceId = device.id();
        this.deviceName = device.name();
        this.x = x;
        this.y = y;
        this.enabled = true;
        final ModulatorOutput output = new ModulatorOutput();
        output.setParent("output", this);
        sourceList.add(output);
    }

    @Override
    public BaseDescriptor getDescriptor()
    {
        return DESCRIPTOR;
    }

    public String deviceId()
    {
        return deviceId;
    }

    public int getX()
    {
        return x;
    }

    public int getY()
    {
        return y;
    }

    /** The device whose grid holds the modulator runs it only while it is on. */
    @Override
    protected void onEnabledChanged(final boolean oldValue)
    {
        if (getParent() instanceof Device device)
            device.updateRunningSources();
    }

    /** Puts the modulator in the cell (x, y) of the grid that now holds it. */
    void moveTo(final int x, final int y)
    {
        this.x = x;
        this.y = y;
    }

    public SourceList getSourceList()
    {
        return sourceList;
    }
}
