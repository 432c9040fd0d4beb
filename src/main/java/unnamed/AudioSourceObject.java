/*
 * Wraps the selection item of a track and exposes it as the source's parent.
 */
package unnamed;

/** A track's audio as a source that can be bounced to a file. */
public final class AudioSourceObject {
    private final SelectionItem track;

    public AudioSourceObject(SelectionItem track) {
        this.track = track;
    }

    /** The track whose audio this is. */
    public SelectionItem getParent() {
        return track;
    }
}
