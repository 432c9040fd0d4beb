package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The cue markers of a document's timeline, in the order they were added.
 */
public final class MarkerList {
    private final List<HotCue> markers = new ArrayList<>();

    public void add(HotCue marker) {
        markers.add(marker);
    }

    public List<HotCue> items() {
        return Collections.unmodifiableList(markers);
    }
}
