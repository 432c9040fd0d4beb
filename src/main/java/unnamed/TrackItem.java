package unnamed;

import java.util.Collection;

/** An item whose selection state can be recorded in a history and restored. */
public interface TrackItem
{
    /** What is selected in the item. */
    Collection<Object> getSelection();

    /** Restores the state the entry recorded. */
    void restore(HistoryEntry entry);
}
