package unnamed;

import java.util.List;

/**
 * An audio clip being made for a track: where it sits, which part of its audio it plays from, how
 * the audio is stretched, and its name and colour. It holds no notes.
 */
public class ClipDraft extends HitSource {
    private WarpSettings warp;
    private TrackColor color = TrackColor.DEFAULT;

    private ClipDraft(double time, double duration, boolean looped) {
        super(null, time, duration, 0.0, duration, new Region(0.0, duration), looped, List.of());
    }

    public static ClipDraft create(double time, double duration) {
        return new ClipDraft(time, duration, false);
    }

    /** An audio clip whose content loops over its length when looped. */
    public static ClipDraft create(double time, double duration, boolean looped) {
        return new ClipDraft(time, duration, looped);
    }

    /** The clip plays its audio from sourceStart beats on. */
    public void setSourceStart(double sourceStart) {
        setPlayStart(sourceStart);
    }

    public void setWarp(WarpSettings warp) {
        this.warp = warp;
    }

    @Override
    public void setName(String name) {
        super.setName(name);
    }

    public void setColor(TrackColor color) {
        this.color = color;
    }

    public TrackColor color() {
        return color;
    }
}
