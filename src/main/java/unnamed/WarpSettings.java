/*
 * A mutable holder: the unit is fixed at creation, callers fill the marker list in place, and the
 * segment may be set or replaced.
 */
package unnamed;

import com.drarovan.samplefile.WarpSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * How audio is stretched to the timeline: through its warp markers, or along a segment of beats.
 */
public final class WarpSettings {
    private final TimeUnit unit;
    private final List<TimeMarker> markers = new ArrayList<>();
    /**
     * Null until setSegment is called; segment() returns null before then.
     */
    private WarpSegment segment;

    private WarpSettings(TimeUnit unit) {
        this.unit = unit;
    }

    public static WarpSettings create(TimeUnit unit) {
        return new WarpSettings(unit);
    }

    public List<TimeMarker> markers() {
        return markers;
    }

    public void setSegment(WarpSegment segment) {
        this.segment = segment;
    }

    public WarpSegment segment() {
        return segment;
    }
}
