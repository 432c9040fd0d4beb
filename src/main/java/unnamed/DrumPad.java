/*
 * A NestedDeviceChain whose constructor only passes the pad's key and send count up to the chain.
 */
package unnamed;

import com.drarovan.flt.document.core.master.device.NestedDeviceChain;

/** A drum machine's pad: the chain of devices that plays its key (the note it is struck by). */
public class DrumPad extends NestedDeviceChain
{
    public DrumPad(final int key, final int sendCount)
    {
        super(key, sendCount);
    }
}
