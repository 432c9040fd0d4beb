/*
 * A stateless singleton that makes alias copies of clips. copy works only for ClipDraft instances,
 * since it casts the clip before calling alias.
 */
package unnamed;

/** Makes clips from other clips. */
public final class ClipFactory {
    private static final ClipFactory INSTANCE = new ClipFactory();

    private ClipFactory() {
    }

    public static ClipFactory get() {
        return INSTANCE;
    }

    /**
     * A clip like clip, on no track yet: at its place, as long, played from the same offset and
     * looped alike, sharing its content (an alias: edits of the content show in both).
     */
    public ArrangerClip copy(final ArrangerClip clip) {
        return ((ClipDraft) clip).alias();
    }
}
