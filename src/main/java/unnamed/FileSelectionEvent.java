package unnamed;

import java.io.File;

/** A file selected in the file browser view. */
public record FileSelectionEvent(File file) {
}
