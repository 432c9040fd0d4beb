/*
 * An immutable pair of a note source and an audio clip; its constructor is package-private, so
 * only this package creates pairs.
 */
package unnamed;

/** A note clip of a track being frozen and the audio it was rendered to (see ChangeBatch). */
public final class SourceTargetPair {
    private final HitSource from;
    private final ClipSource2 to;

    SourceTargetPair(HitSource from, ClipSource2 to) {
        this.from = from;
        this.to = to;
    }

    public HitSource getFrom() {
        return from;
    }

    public ClipSource2 getTo() {
        return to;
    }
}
