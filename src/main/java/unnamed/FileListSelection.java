/*
 * An item selection that holds an unmodifiable copy of the files given at construction.
 */
package unnamed;

import com.drarovan.base.io.FileLocation;

import java.util.List;

/** A selection of files, as a drag hands them to other applications. */
public class FileListSelection extends ItemSelection {
    private final List<FileLocation> files;

    public FileListSelection(final List<FileLocation> files) {
        // List.copyOf rejects null elements with NullPointerException, and later changes to the
        // caller's list do not show here.
        this.files = List.copyOf(files);
    }

    public List<FileLocation> getFiles() {
        return files;
    }
}
