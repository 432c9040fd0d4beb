/*
 * Both constructors pass HitSource an empty list, a region from 0 to duration and the duration
 * itself; the three-argument form builds an unlooped clip.
 */
package unnamed;

import java.util.List;

/**
 * A clip without notes that marks a stretch of its track.
 */
public abstract class CurveSource extends HitSource {
    protected CurveSource(String name, double time, double duration) {
        this(name, time, duration, false);
    }

    /** A clip whose content loops over its length when looped. */
    protected CurveSource(String name, double time, double duration, boolean looped) {
        super(name, time, duration, 0.0, duration, new Region(0.0, duration), looped, List.of());
    }
}
