/*
 * Collects lane entries for an edit in progress and drops them all when the edit is invalidated.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The copies of a group's events that an edit in progress shows, until it is invalidated. */
public final class EventContainer {
    private final List<LaneEntry> entries = new ArrayList<>();

    public void add(final LaneEntry entry) {
        entries.add(entry);
    }

    public List<LaneEntry> getEntries() {
        // This is a read-only view, not a snapshot: it reflects later adds and invalidate.
        return Collections.unmodifiableList(entries);
    }

    /** The edit is over: the container shows nothing. */
    public void invalidate() {
        entries.clear();
    }
}
