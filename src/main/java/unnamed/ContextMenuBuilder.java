/*
 * Keeps headers and items in one list in call order, with headers stored as plain strings;
 * getEntries hands out an unmodifiable copy, so later adds don't change a list already returned.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Collects the entries of a context menu: headers and items, in order. */
public class ContextMenuBuilder {
    private final List<Object> entries = new ArrayList<>();

    public void addHeader(final String title) {
        entries.add(title);
    }

    public void addItem(final MenuItem item) {
        entries.add(item);
    }

    /** The headers (as their text) and items, in the order they were added. */
    public List<Object> getEntries() {
        // List.copyOf throws on null elements, so a null title or item added earlier makes this
        // call fail.
        return List.copyOf(entries);
    }
}
