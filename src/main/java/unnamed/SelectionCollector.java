/*
 * Gathers items across collect calls into one list, keeping their order and any duplicates; the
 * package reads items directly.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Gathers the items a gesture drags (AbstractGesture.collectSelection). */
public final class SelectionCollector {
    final List<Object> items = new ArrayList<>();

    public void collect(final Collection<?> selected) {
        items.addAll(selected);
    }
}
