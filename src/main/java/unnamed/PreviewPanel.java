/*
 * A panel that holds one previewer, which getCacheType and getPreview both return. The first
 * factory wraps the previewer it is given and the second makes a fresh PreviewPlayer for each
 * panel; in both, the remaining arguments do not affect the panel built.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.Document;

/** The strip under a browser's list that previews its files through the previewer. */
public class PreviewPanel extends BaseObject {
    private final FileCacheType previewer;

    protected PreviewPanel(final FileCacheType previewer) {
        this.previewer = previewer;
    }

    /** The flags say whether the panel shows the play button, the file's name and the volume. */
    public static PreviewPanel create(final FileCacheType previewer, final Document document, final Object selection, final boolean playButton,
            final boolean fileName, final boolean volume) {
        return new PreviewPanel(previewer);
    }

    /** The strip of a browser panel's search results; it plays through a previewer of its own. */
    public static PreviewPanel create(final BrowserModel model, final Object previewState, final BrowserModel selection, final boolean playButton,
            final boolean fileName, final boolean volume) {
        // Each panel from this factory gets its own player, so two such panels never share play
        // state.
        return new PreviewPanel(PreviewPlayer.create());
    }

    public FileCacheType getCacheType() {
        return previewer;
    }

    public FileCacheType getPreview() {
        return previewer;
    }
}
