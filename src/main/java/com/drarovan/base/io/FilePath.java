/*
 * File location built from a path string and printed as that path.
 */
package com.drarovan.base.io;

import java.io.File;

/** The path of a file or folder, as a browser shows and hands it on. */
public class FilePath extends FileLocation {
    public FilePath(final String path) {
        super(new File(path));
    }

    public boolean isDirectory() {
        // Asks the file system at each call; a missing path gives false.
        return new File(getPath()).isDirectory();
    }

    @Override
    public String toString() {
        return getPath();
    }
}
