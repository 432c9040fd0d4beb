package unnamed;

import com.drarovan.flt.document.core.master.Document;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The cue markers of a document's timeline, in the order they were added; each is in the
 * document's tree.
 */
public final class MarkerList {
    private final Document document;
    private final List<HotCue> markers = new ArrayList<>();

    public MarkerList(Document document) {
        this.document = document;
    }

    /** Puts the marker after the last one and gives it its id in the document. */
    public void add(HotCue marker) {
        markers.add(marker);
        marker.setParent("markers", document);
        document.register(marker);
    }

    public List<HotCue> items() {
        return Collections.unmodifiableList(markers);
    }
}
