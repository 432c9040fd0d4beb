/*
 * Holds a document's cue markers as its children, plus a loop region. insert and applyRange build
 * an edited copy of the list and adopt each new marker into the document. change then records an
 * immutable copy under MARKERS and applies it through restore, which the MARKERS setter also leads
 * to. add appends without recording, and the loop fields are plain values outside that path.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.ramona.core.ModelObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/**
 * The cue markers of a document's timeline, in the order they were added, each in the document's
 * tree; markers inserted later go in time order. Inserting, moving and copying markers are
 * recorded for undo.
 */
public final class MarkerList extends ModelObject implements CueMarkerContent {
    /**
     * The getter hands out an immutable copy, so a recorded value cannot follow later edits; the
     * setter goes through restore.
     */
    static final PropertyDescriptor MARKERS = new PropertyDescriptor("markers",
            o -> List.copyOf(((MarkerList) o).markers), (o, v) -> ((MarkerList) o).restore((List<?>) v));

    private final Document document;
    private final List<HotCue> markers = new ArrayList<>();
    /** The arranger's loop region, in beats, and whether the arranger loops over it. */
    private double loopStart;
    private double loopEnd;
    private boolean loopEnabled;

    public MarkerList(Document document) {
        this.document = document;
    }

    /** Puts the marker after the last one and gives it its id in the document. */
    public void add(HotCue marker) {
        // Not routed through change, so no undo step is recorded and time order is not kept.
        markers.add(marker);
        adopt(marker);
    }

    public List<HotCue> items() {
        return Collections.unmodifiableList(markers);
    }

    @Override
    public void insert(double time, CueMarkerProperties properties, Consumer inserted) {
        final HotCue marker = HotCue.create(time);
        if (properties != null) {
            marker.setName(properties.name());
            marker.setColor(properties.color());
        }
        final List<HotCue> changed = new ArrayList<>(markers);
        int index = changed.size();
        // Walks back from the end past markers later than time, so the new marker lands after any
        // at the same time. With times 1, 3, 5 and time 3, index stops at 2, giving 1, 3, new 3,
        // 5. This relies on the list already being in time order.
        while (index > 0 && changed.get(index - 1).getTime() > time)
            index--;
        changed.add(index, marker);
        // Adopted before change, so the marker has its parent and id when the list is applied.
        adopt(marker);
        change(changed);
        if (inserted != null)
            inserted.accept(marker);
    }

    @Override
    public HotCue getEvent(int index) {
        return markers.get(index);
    }

    /**
     * Moves the markers from from (included) to to (excluded) by shift, or with copy puts a copy of
     * each there, as one undoable change; the markers stay in time order.
     */
    public void applyRange(double from, double to, double shift, boolean copy) {
        // Iterates the original list while editing the copy, so removals do not disturb the loop.
        final List<HotCue> changed = new ArrayList<>(markers);
        for (HotCue marker : markers)
            if (marker.getTime() >= from && marker.getTime() < to) {
                if (!copy)
                    changed.remove(marker);
                final HotCue moved = marker.copyAt(marker.getTime() + shift);
                adopt(moved);
                changed.add(moved);
            }
        // The sort is stable, so equal times keep list order. For markers at 1, 2 and 4, moved
        // over [1, 3) by 2, the list is 4, 3', 4' before sorting and 3', 4, 4' after.
        changed.sort((a, b) -> Double.compare(a.getTime(), b.getTime()));
        change(changed);
    }

    private void adopt(HotCue marker) {
        marker.setParent("markers", document);
        document.register(marker);
    }

    private void change(List<HotCue> changed) {
        recordChange(MARKERS, this, List.copyOf(changed));
        restore(changed);
    }

    /** Sets the markers (undo, redo): one taken out is kept for undo, one put back is taken back. */
    private void restore(List<?> newMarkers) {
        Document.restoreChildren(document, "markers", markers, newMarkers);
    }

    public double getLoopStart() {
        return loopStart;
    }

    public void setLoopStart(double loopStart) {
        this.loopStart = loopStart;
    }

    public double getLoopEnd() {
        return loopEnd;
    }

    public void setLoopEnd(double loopEnd) {
        this.loopEnd = loopEnd;
    }

    /** Whether the arranger loops over the loop region (when it is not empty). */
    public boolean isLoopEnabled() {
        // The stored flag stays as set; an empty or reversed region reads as off, so start 4 and
        // end 4 give false.
        return loopEnabled && loopEnd > loopStart;
    }

    public void setLoopEnabled(boolean loopEnabled) {
        this.loopEnabled = loopEnabled;
    }
}
