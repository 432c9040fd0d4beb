package unnamed;

/**
 * A clip that marks a stretch of its track, such as where a song is sung.
 */
public final class ClipLoopSettings extends CurveSource {
    private ClipLoopSettings(double time, double duration) {
        super(null, time, duration);
    }

    public static ClipLoopSettings create(double time, double duration) {
        return new ClipLoopSettings(time, duration);
    }
}
