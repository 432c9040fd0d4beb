package unnamed;

import java.util.List;

/**
 * A clip without notes that marks a stretch of its track.
 */
public abstract class CurveSource extends HitSource {
    protected CurveSource(String name, double time, double duration) {
        super(name, time, duration, 0.0, duration, new Region(0.0, duration), false, List.of());
    }
}
