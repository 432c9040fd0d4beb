/*
 * Two insert options, each mapped to its own flag bit.
 */
package com.drarovan.flt.document.core.iface.clipboard.clip;

/** How content is inserted: as a reference to the original or as a copy of it. */
public enum ClipInsertOption {
    AS_REFERENCE,
    AS_COPY;

    /** The option as a bit of an insertion's flags. */
    public int getFlags() {
        // AS_REFERENCE gives 1 and AS_COPY gives 2, so reordering the constants changes their
        // bits.
        return 1 << ordinal();
    }
}
