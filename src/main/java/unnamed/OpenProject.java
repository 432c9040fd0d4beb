/*
 * Pairs a loaded document with the file it came from, so it can be returned as a LoadResult. Both
 * references are fixed at construction, and the constructor checks neither for null.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Document;

import java.io.File;

/**
 * A project the application has open: its document and the file it was opened from.
 */
public final class OpenProject implements com.drarovan.flt.app.LoadResult {
    private final Document document;
    private final File file;

    public OpenProject(Document document, File file) {
        this.document = document;
        this.file = file;
    }

    public Document document() {
        return document;
    }

    public File file() {
        return file;
    }
}
