package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A detail editor that shows tracks as layers. */
public final class LayerEditor implements TrackItem {
    private final TrackLayers layers = new TrackLayers();
    private final List<Object> selection = new ArrayList<>();

    @Override
    public Collection<Object> getSelection() {
        return selection;
    }

    /** The editor records nothing in the history but its selection, which the history has cleared. */
    @Override
    public void restore(final HistoryEntry entry) {
    }

    @Override
    public TrackLayers getLayers() {
        return layers;
    }
}
