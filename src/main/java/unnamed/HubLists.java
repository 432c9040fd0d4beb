/*
 * Holds static checks on hub ranges and cannot be instantiated.
 */
package unnamed;

import java.util.List;

/** Checks on the ranges of hubs a binding is bound to. */
public final class HubLists {
    private HubLists() {
    }

    /** A range can be bound when it holds no start or end marker. */
    public static boolean isBindable(List<Hub> hubs) {
        // Returns false at the first marker found; an empty list has no markers and counts as
        // bindable.
        for (final Hub hub : hubs)
            if (hub.getMarker() != null)
                return false;
        return true;
    }
}
