/*
 * File resource with an open/closed flag; close only sets the flag, and nothing in this class
 * opens the file.
 */
package com.drarovan.base.io;

import java.io.File;

/** A stream of a file's data, open until it is closed. */
public final class DataStream extends FileResource {
    private boolean closed;

    public DataStream(final File file) {
        super(file);
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }
}
