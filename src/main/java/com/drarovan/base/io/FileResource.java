/*
 * Base of the file-backed resources: holds one File and prints as its path as given.
 */
package com.drarovan.base.io;

import java.io.File;

/** A resource that is a file of the local file system. */
public class FileResource implements Resource {
    private final File file;

    public FileResource(final File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    @Override
    public String toString() {
        return file.getPath();
    }
}
