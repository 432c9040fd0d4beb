package com.drarovan.flt.widget.core.dnd;

import com.drarovan.flt.document.core.iface.clipboard.device.ChainListInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.device.DrumPadInsertionPoint;

import unnamed.ChainListContainer;
import unnamed.DrumPad;
import unnamed.DrumPadContainer;
import unnamed.ModelSource;
import unnamed.NestedChainContainer;
import unnamed.SelectionTarget;

/**
 * Factory for specific insertion points.
 */
public final class InsertionPointFactory {
    
    /**
     * Creates an insertion point for the given container.
     * @return the insertion point, or null if the container type is not supported.
     */
    public static SelectionTarget create (final NestedChainContainer spec, 
            final int pos,
            final boolean forceInside, 
            final ModelSource src) {
        
        // Only chain lists receive forceInside and pos directly. A drum pad insertion point is
        // built from the pad and src alone.
        if (spec instanceof ChainListContainer) {
            return new ChainListInsertionPoint((ChainListContainer)spec, pos, true, forceInside, src);
        } else if (spec instanceof DrumPadContainer) {
            // NOTE: This is a special case for Drum Kits.
            
            final DrumPad pad =
                    ((DrumPadContainer)spec).getDrumPad(spec.getChainAt(pos).getKey());
            // The pad is looked up by the key of the chain at pos, so pos must index an existing
            // chain.
            return new DrumPadInsertionPoint(pad, src);
        }
        
        // Any other container type yields null, which callers must handle.
        return null;
    }
    
}
