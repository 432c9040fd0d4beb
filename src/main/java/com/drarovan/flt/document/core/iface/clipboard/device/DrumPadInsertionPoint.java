/*
 * Makes a drum pad a drop target for devices by handing the pad to the chain-list insertion point
 * it extends.
 */
package com.drarovan.flt.document.core.iface.clipboard.device;

import unnamed.DrumPad;
import unnamed.ModelSource;

/** A drum pad, as the place a dragged selection is dropped: its chain takes the devices. */
public class DrumPadInsertionPoint extends ChainListInsertionPoint
{
    public DrumPadInsertionPoint(final DrumPad pad, final ModelSource src)
    {
        super(pad);
    }
}
