/*
 * File resource for loaders to read from; it adds nothing to FileResource.
 */
package com.drarovan.base.io;

import java.io.File;

/** A file of the local file system as the source of the data a loader reads. */
public class FileDataSource extends FileResource {
    public FileDataSource(final File file) {
        super(file);
    }
}
