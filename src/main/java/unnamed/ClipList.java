/*
 * Wraps one track so callers can test for, read and append its clips. Every method goes straight
 * to the track's own clip list, so nothing is cached here.
 */
package unnamed;

import java.util.List;

/**
 * The clips of a track, for adding to.
 */
public final class ClipList {
    private final SelectionItem track;

    ClipList(SelectionItem track) {
        this.track = track;
    }

    public boolean hasItems() {
        return !track.clips().isEmpty();
    }

    public List<ParameterEvent> items() {
        return track.clips();
    }

    /** Puts the clip after the track's last clip. */
    public void add(ParameterEvent clip) {
        track.addClip(clip);
    }

    /**
     * A CurveSource goes through add, so it lands after the last clip like any other clip.
     */
    public void addItem(CurveSource clip) {
        add(clip);
    }
}
