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

    public FileCacheType getPreview() {
        return previewer;
    }
}
