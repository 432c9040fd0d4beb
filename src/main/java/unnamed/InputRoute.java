/*
 * A pair of a track and a pre- or post-fader flag, fixed once made. It has a display name and can
 * hand itself to an input selection.
 */
package unnamed;

/**
 * A track's output, before or after its fader, offered as the input of another track.
 */
public final class InputRoute {
    private final SelectionItem track;
    private final boolean preFader;

    public InputRoute(SelectionItem track, boolean preFader) {
        this.track = track;
        this.preFader = preFader;
    }

    public SelectionItem track() {
        return track;
    }

    public boolean preFader() {
        return preFader;
    }

    public String name() {
        // A track named Drums with preFader true reads "Drums (pre-fader)".
        return track.name() + (preFader ? " (pre-fader)" : " (post-fader)");
    }

    /** Makes this output the selection's input. */
    public void apply(SelectionItem.InputSelection selection) {
        selection.select(this);
    }
}
