/*
 * Wraps one track together with its fixed place in the document's track order, so an editor can
 * treat it as a layer. TrackLayers creates the wrappers and sorts them by that place.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

/** A track shown as a layer of an editor; its index is the track's place in the document's track order. */
public final class TrackLayer extends ModelRef implements IndexedItem {
    /**
     * All layers share this one descriptor, so every layer reports the same type.
     */
    private static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("Layer", 32);

    private final SelectionItem track;
    private final int index;

    /**
     * The index is set once here and never changes; a new order needs new layers.
     */
    TrackLayer(final SelectionItem track, final int index) {
        this.track = track;
        this.index = index;
    }

    @Override
    public BaseDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    /** The track. */
    @Override
    public Object getItem() {
        return track;
    }

    @Override
    public int getIndex() {
        return index;
    }
}
