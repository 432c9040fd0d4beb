/*
 * Models one modulator placed in a grid cell, with its packaged device's parameters and a single
 * ModulatorOutput. That output is made in the constructor and kept in the modulator's SourceList.
 * The descriptor's two child contexts expose the source list and the parameters as the node's
 * children. Turning the modulator on or off asks its parent, when that is a Device, to recompute
 * its running sources. Poly changes are recorded through POLY before the field changes. moveTo is
 * package-private, so only this package changes the cell.
 */
package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.packaging.core.DeviceIds;

import com.drarovan.flt.document.core.iface.InvalidPresetIdentifierException;
import com.drarovan.flt.document.core.iface.Parameter;
import com.drarovan.flt.document.core.master.Document;

import java.util.List;
import java.util.stream.Stream;

import unnamed.BaseDescriptor;
import unnamed.ButtonRef;
import unnamed.PropertyDescriptor;
import unnamed.ChildListContext;

/**
 * A modulator (an LFO...) in a cell of a device's modulator grid. It puts out one modulation
 * source; the device that holds it runs it while both are on (see Device.getHost).
 */
public class ModulatorNode extends DeviceBase implements ModulatorDevice
{
    private static final BaseDescriptor DESCRIPTOR = new DeviceDescriptor("Modulator", 7) {
        {
            // The child contexts are listed with the sources before the parameters.
            addContext(new ChildListContext(node -> ((ModulatorNode) node).sourceList.sources()));
            addContext(new ChildListContext(node -> ((ModulatorNode) node).parameters));
        }
    };

    private final String deviceId;
    private int x;
    private int y;
    private final SourceList sourceList = new SourceList();
    private final List<ButtonRef> parameters;
    private boolean poly;

    /**
     * deviceName and enabled are assigned directly, so construction records no change and does not
     * call onEnabledChanged.
     */
    ModulatorNode(final DeviceIds.Descriptor device, final int x, final int y)
    {
        this.deviceId = device.id();
        this.deviceName = device.name();
        this.x = x;
        this.y = y;
        this.enabled = true;
        this.parameters = Device.makeParameters(device, this);
        // The output is named "output" and put in the source list, so every modulator starts with
        // exactly one source.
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
        // When the parent is not a Device, nothing is updated.
        if (getParent() instanceof Device device)
            device.updateRunningSources();
    }

    @Override
    public Parameter findParameter(final String path) throws InvalidPresetIdentifierException
    {
        // Path lookup runs over this modulator's own parameter list;
        // InvalidPresetIdentifierException passes through to the caller.
        return Device.findParameter(parameters, path);
    }

    @Override
    public Document getDocument()
    {
        return ancestor(Document.class);
    }

    @Override
    public boolean isPoly()
    {
        return poly;
    }

    /** Runs a voice of the modulator per note, or one for all; recorded for undo. */
    @Override
    public void setPoly(final boolean poly)
    {
        // Recording comes first, so the POLY getter still reads the old value while the change is
        // recorded.
        recordChange(POLY, this, poly);
        this.poly = poly;
    }

    static final PropertyDescriptor POLY = new PropertyDescriptor("poly",
        o -> ((ModulatorNode) o).poly, (o, v) -> ((ModulatorNode) o).setPoly((Boolean) v));

    @Override
    public Stream<Object> streamContents()
    {
        // Only the parameters are streamed; the output source is not part of the contents.
        return parameters.stream().map(Object.class::cast);
    }

    /** Puts the modulator in the cell (x, y) of the grid that now holds it. */
    void moveTo(final int x, final int y)
    {
        // Unlike setPoly, moving records no undo change.
        this.x = x;
        this.y = y;
    }

    public SourceList getSourceList()
    {
        return sourceList;
    }
}
