/*
 * A list model whose items are a fixed first item followed by a source list, built into a new
 * ArrayList on every getItems call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A list model of a first item followed by the items of a source list. */
public class PrefixedList implements BrowserListener {
    private Object firstItem;
    private List source;

    public void setFirstItem(final Object firstItem) {
        this.firstItem = firstItem;
    }

    public void setSource(final List source) {
        this.source = source;
    }

    @Override
    public List getItems() {
        final List<Object> items = new ArrayList<>();
        // Always added, even when null, so the result is never empty; first "All" with source [a,
        // b] gives [All, a, b].
        items.add(firstItem);
        if (source != null)
            items.addAll(source);
        return items;
    }
}
