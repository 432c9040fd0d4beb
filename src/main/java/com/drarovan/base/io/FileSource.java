/*
 * Subclass of FileDataSource that adds nothing to it.
 */
package com.drarovan.base.io;

import java.io.File;

/** Same as FileDataSource: a file of the local file system as the source of the data a loader reads. */
public class FileSource extends FileDataSource {
    public FileSource(final File file) {
        super(file);
    }
}
