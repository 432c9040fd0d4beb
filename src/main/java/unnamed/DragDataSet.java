/*
 * Pairs an immutable snapshot of the dragged objects with providers of further data flavors,
 * looked up by mime type.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** What a drag offers: the dragged objects, and providers of further flavors of the data. */
public class DragDataSet {
    private final List<Object> data;
    private final Map<String, DragDataProvider> providers = new LinkedHashMap<>();

    public DragDataSet(final List<?> data) {
        // List.copyOf takes a snapshot, so later changes to the caller's list are not seen; it
        // throws NullPointerException for a null element.
        this.data = List.copyOf(data);
    }

    public boolean containsData(final Predicate<Object> test) {
        return data.stream().anyMatch(test);
    }

    /** The first dragged object of the type, or null. */
    public Object getData(final Class<?> type) {
        return data.stream().filter(type::isInstance).findFirst().orElse(null);
    }

    public boolean hasFlavor(final String flavor) {
        return providers.containsKey(flavor);
    }

    public void addProvider(final DragDataProvider provider) {
        // Keyed by the flavor the provider reports when added; a second provider of the same
        // flavor replaces the first.
        providers.put(provider.getFlavor(), provider);
    }

    /** The provider of the flavor, or null. */
    public DragDataProvider getProvider(final String flavor) {
        return providers.get(flavor);
    }
}
