/*
 * Walks a flat list of track layers forward by index, with no nesting.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

import java.util.List;

/** How the cursor keys move through an editor's layers: from each layer to the next in their order. */
public final class LayerNavigator {
    private final List<TrackLayer> layers;

    LayerNavigator(final List<TrackLayer> layers) {
        // The list is kept as given, not copied, so later changes to it show in navigation.
        this.layers = layers;
    }

    /** The layer that holds the given one, or null: track layers stand side by side, so none does. */
    public ModelRef getParent(final Object layer) {
        return null;
    }

    /** The layer after the given one, or null after the last. */
    public ModelRef getNext(final Object layer) {
        final int index = layers.indexOf(layer);
        // A layer not in the list also gives null, since indexOf returns -1 for it.
        return index < 0 || index + 1 >= layers.size() ? null : layers.get(index + 1);
    }
}
