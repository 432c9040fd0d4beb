/*
 * File resource for files the program opens; it adds nothing to FileResource.
 */
package com.drarovan.base.io;

import java.io.File;

/** A handle on a file that the program opens: a file resource. */
public final class FileHandle extends FileResource {
    public FileHandle(final File file) {
        super(file);
    }
}
