/*
 * Produces the clips a timeline currently shows, preferring its preview and otherwise converting
 * its items.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** What a timeline of audio events shows: a preview's events while one runs over it, else its own. */
public final class TimelineState {
    private final AudioEventTimeline timeline;

    TimelineState(final AudioEventTimeline timeline) {
        this.timeline = timeline;
    }

    /** The events shown, as placed audio, in time order. */
    public List<ClipSource2> getEvents() {
        // The preview list is returned as the timeline gives it; only the fallback builds a new
        // list.
        if (timeline.getPreview() != null)
            return timeline.getPreview();
        final List<ClipSource2> events = new ArrayList<>();
        // Each item must be an AudioEvent, or the cast throws ClassCastException.
        for (final LaneItem item : timeline.getItems())
            events.add(ClipSource2.placed(((AudioEvent) item).time(), ((AudioEvent) item).duration()));
        return events;
    }

    /** Same as getEvents. */
    public List<ClipSource2> getPreviewEvents() {
        return getEvents();
    }
}
