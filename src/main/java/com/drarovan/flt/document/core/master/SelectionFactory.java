/*
 * Builds the item lists that a selection is set to.
 */
package com.drarovan.flt.document.core.master;

import java.util.List;

/** Makes the items a selection is set to (see ItemSelection.set). */
public final class SelectionFactory {
    private SelectionFactory() {
    }

    /** The item alone. */
    public static List<Object> forItem(Object item) {
        // List.of gives an immutable list and throws NullPointerException for a null item.
        return List.of(item);
    }
}
