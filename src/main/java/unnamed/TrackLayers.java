/*
 * Turns the tracks an editor has open into layers sorted by where each track stands in the
 * document. To do this it first flattens the root group depth-first, then looks up each open
 * track's position in that flat list. The layer list is rebuilt in place on every show call. The
 * read-only view and the navigator both read that same list, so they see each rebuild.
 */
package unnamed;

import com.drarovan.flt.document.core.master.GroupTrack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The tracks an editor shows as layers, in the document's track order (a group's tracks right
 * after the group), whatever order they were opened in.
 */
public final class TrackLayers {
    private final List<TrackLayer> layers = new ArrayList<>();
    private final Navigator navigator = new Navigator();

    /** Shows the tracks, which are in the root group, as the layers. */
    public void show(final List<SelectionItem> tracks, final GroupTrack root) {
        // Flattens the whole tree before the layers are cleared, so the old layers stay intact
        // until the new order exists.
        final List<SelectionItem> order = new ArrayList<>();
        addInOrder(root, order);
        layers.clear();
        for (final SelectionItem track : tracks) {
            // A track that is not found under root gets -1, so it sorts ahead of every found
            // track. If the same track appears twice in the input, it yields two layers with the
            // same index.
            layers.add(new TrackLayer(track, order.indexOf(track)));
        }
        // Example: root holds A, group G with children B and C, then D. The order is A, G, B, C,
        // D. Opening D and then B gives indexes 4 and 2, so the layers come out as B, then D.
        // List.sort is stable, so equal indexes keep their input order.
        layers.sort(Comparator.comparingInt(TrackLayer::getIndex));
    }

    /**
     * Pre-order walk: each group is added before its own children, and a nested group is descended
     * into right where it stands.
     */
    private static void addInOrder(final GroupTrack group, final List<SelectionItem> order) {
        for (final SelectionItem track : group.getChildren()) {
            order.add(track);
            if (track instanceof GroupTrack inner) {
                addInOrder(inner, order);
            }
        }
    }

    /**
     * A read-only view of the live list rather than a copy, so it shows later show calls.
     */
    public List<TrackLayer> getChildren() {
        return Collections.unmodifiableList(layers);
    }

    public int size() {
        return layers.size();
    }

    public Navigator getNavigator() {
        return navigator;
    }

    /** The cursor-key navigation of the layers. */
    public final class Navigator {
        /**
         * Builds a new LayerNavigator on every call, each over the current layer list.
         */
        public LayerNavigator getLayout() {
            return new LayerNavigator(layers);
        }
    }
}
