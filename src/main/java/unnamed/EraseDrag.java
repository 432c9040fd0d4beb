/*
 * Tracks an erase drag's start and end and, on commit, erases the range from every audio event
 * timeline among its lane groups. The range is recomputed only in refresh, so setStart and setEnd
 * take effect only after a call to refresh. The drag must also be made active first, and commit
 * clears that flag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.ramona.core.ModelRef;

/**
 * An erase drag over lane groups of an editor: the range between its start and end, taken as it
 * stood at the last refresh, is erased from each of its lanes when the drag is committed, as one
 * undo step.
 */
public final class EraseDrag {
    private List<LaneGroup> lanes;
    private boolean active;
    private double start;
    private double end;
    private double from;
    private double to;

    EraseDrag(List<LaneGroup> lanes, double start, double end) {
        // Copying the list means later changes to the caller's list do not alter the lanes.
        this.lanes = new ArrayList<>(lanes);
        this.start = start;
        this.end = end;
        refresh();
    }

    public List<LaneGroup> getLanes() {
        return lanes;
    }

    public void setLanes(List<LaneGroup> lanes) {
        this.lanes = new ArrayList<>(lanes);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setStart(double start) {
        this.start = start;
    }

    public void setEnd(double end) {
        this.end = end;
    }

    /** Takes the dragged range as the range to erase; a drag to the left erases from its end to its start. */
    public void refresh() {
        from = Math.min(start, end);
        to = Math.max(start, end);
    }

    /** Erases the range from the lanes whose events can be erased, when the drag is active. */
    public void commit() {
        // Does nothing for an inactive drag or an empty range, for example one whose start equals
        // its end.
        if (!active || from >= to)
            return;
        final Runnable erase = () -> {
            for (final LaneGroup group : lanes)
                if (group instanceof AudioEventTimeline timeline)
                    timeline.erase(from, to);
        };
        // When the first lane is a ModelRef, the whole erase runs as one document action named
        // "Erase", giving a single undo step. Otherwise it runs directly.
        if (!lanes.isEmpty() && lanes.get(0) instanceof ModelRef lane)
            Document.performAction(lane, "Erase", erase);
        else
            erase.run();
        // Clearing the flag makes a second commit a no-op until setActive(true) is called again.
        active = false;
    }
}
