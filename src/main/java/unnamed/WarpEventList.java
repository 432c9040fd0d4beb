/*
 * Copies a file's warp markers into its own list once, then offers only size and indexed reads, so
 * the list cannot change afterwards.
 */
package unnamed;

import com.drarovan.samplefile.WarpMarkers;

import java.util.ArrayList;
import java.util.List;

/** An audio event's warp events, in time order. */
public final class WarpEventList {
    private final List<WarpEvent> events;

    private WarpEventList(List<WarpEvent> events) {
        this.events = events;
    }

    /** An event at each of the file's warp markers, its beat on the timeline's grid. */
    public static WarpEventList of(WarpMarkers markers) {
        List<WarpEvent> events = new ArrayList<>(markers.size());
        for (int i = 0; i < markers.size(); i++)
            events.add(new WarpEvent(Timing.convert(markers.get(i).getBeatTime()), markers.get(i).getSampleTime()));
        return new WarpEventList(events);
    }

    public int size() {
        return events.size();
    }

    public WarpEvent get(int index) {
        // An index outside 0 to size minus one throws IndexOutOfBoundsException from the list.
        return events.get(index);
    }
}
