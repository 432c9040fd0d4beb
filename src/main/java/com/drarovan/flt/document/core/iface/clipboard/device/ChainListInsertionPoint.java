/*
 * Handles a selection dropped onto one chain. The constructor resolves the chain at the given
 * position. The job then moves every selected device from its current chain to the end of this
 * one, inside a single Move Device action, and finishes with the list of moved devices. Selected
 * items that are not devices are skipped.
 */
package com.drarovan.flt.document.core.iface.clipboard.device;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.document.core.master.device.DeviceList;
import com.drarovan.ramona.core.ModelRef;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChainListContainer;
import unnamed.ItemSelection;
import unnamed.Job;
import unnamed.JobCallbacks;
import unnamed.ModelSource;
import unnamed.SelectionTarget;

/**
 * A chain of a device's chain list, as the place a dragged selection is dropped: the selected
 * devices move to the end of the chain, as one undo step; the job's result is the list of them.
 */
public class ChainListInsertionPoint extends SelectionTarget
{
    private final DeviceList chain;

    /**
     * The chain at pos of container. A drop goes inside it whether insert and forceInside are set
     * or not, as no chain list here makes a new chain for a drop; src, the model dropped on, is not
     * needed.
     */
    public ChainListInsertionPoint(final ChainListContainer container, final int pos, final boolean insert,
        final boolean forceInside, final ModelSource src)
    {
        // The chain is looked up once, here, so later changes to the container do not move this
        // point to another chain.
        this(container.getChainAt(pos));
    }

    protected ChainListInsertionPoint(final DeviceList chain)
    {
        this.chain = chain;
    }

    @Override
    public Class getItemClass()
    {
        return ItemSelection.class;
    }

    @Override
    protected boolean isSameFactory(final SelectionTarget other)
    {
        // Two points count as the same only when they hold the very same chain object.
        return other instanceof ChainListInsertionPoint point && point.chain == chain;
    }

    @Override
    protected Job createJob(final ItemSelection src, final JobCallbacks callbacks)
    {
        return new Job(src, this, callbacks) {
            @Override
            protected void run()
            {
                finish(moveDevices(src));
            }
        };
    }

    private List<Device> moveDevices(final ItemSelection selection)
    {
        final List<Device> devices = new ArrayList<>();
        for (final ModelRef item : selection.getHandle().getItems())
            if (item instanceof Device device)
                devices.add(device);
        // Each device leaves its old chain before it is inserted, and chain.size() is read after
        // that removal. A device already in this chain therefore just moves to its end: [A, B, C]
        // with A then B selected becomes [C, A, B].
        Document.performAction(chain.holder(), "Move Device", () -> {
            for (final Device device : devices) {
                device.chain().remove(device);
                chain.insert(device, chain.size(), false, null);
            }
        });
        // An empty selection gives an empty list, after an action that changes nothing.
        return devices;
    }
}
