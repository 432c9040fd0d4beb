package unnamed;

import com.drarovan.flt.document.core.master.device.NestedDeviceChain;

/**
 * A device that holds a list of nested device chains, as a chain list widget shows them (a drum
 * machine's pads).
 */
public interface NestedChainContainer
{
    /** The chain at pos of the list. */
    NestedDeviceChain getChainAt(int pos);
}
