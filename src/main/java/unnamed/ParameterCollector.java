package unnamed;

import com.drarovan.ramona.core.ObjectCollector;
import com.drarovan.ramona.core.ObjectSink;

import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

/**
 * Collects the accent amount parameter of each item's document into the sink; every element of
 * items must be a PointItem, or the cast throws ClassCastException.
 */
class ParameterCollector extends ObjectCollector {

    final Collection items;

    ParameterCollector(ParentScope scope, Collection items) {
        super();
        this.items = items;
        // The scope is only null-checked and is never stored.
        Objects.requireNonNull(scope);
    }

    @Override
    protected void collect(ObjectSink sink) {
        Iterator iterator = items.iterator();

        while (iterator.hasNext()) {
            PointItem item = (PointItem) iterator.next();
            sink.add(item.getDocument().accentAmount());
        }
    }
}
