/*
 * A singleton that builds eraser preview sessions. Each create call makes a new session over the
 * given clips and holder, and the session copies the clip list, so later changes to the caller's
 * list do not reach it.
 */
package unnamed;

import java.util.List;

/** Makes the previews of edits. */
public final class PreviewFactory {
    private static final PreviewFactory INSTANCE = new PreviewFactory();

    private PreviewFactory() {
    }

    public static PreviewFactory getInstance() {
        return INSTANCE;
    }

    /**
     * An eraser preview in the clips' audio events, shown over holder; the pointer position (x,
     * y) and the modes (snap, alternate, fades) change nothing in this build.
     */
    public PreviewSession create(final List<NoteClipNode> clips, final int x, final int y, final boolean snap,
            final boolean alternate, final boolean fades, final TrackItem holder) {
        return new PreviewSession(clips, holder);
    }
}
