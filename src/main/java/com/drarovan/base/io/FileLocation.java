/*
 * Pairs a file with an excluded flag, which defaults to false.
 */
package com.drarovan.base.io;

import java.io.File;

/**
 * Where a file of the program lies on the local file system. A location in a file list may be
 * excluded: it stays listed, but is not handed on with the list's files.
 */
public class FileLocation {
    private final File file;
    private final boolean excluded;

    public FileLocation(final File file) {
        this(file, false);
    }

    public FileLocation(final File file, final boolean excluded) {
        this.file = file;
        this.excluded = excluded;
    }

    public String getPath() {
        // The path as it was given, relative or absolute.
        return file.getPath();
    }

    /** The folder the file lies in. */
    public File getDirectory() {
        // Null when the path names no parent, as for a bare "song.wav".
        return file.getParentFile();
    }

    public boolean isExcluded() {
        return excluded;
    }
}
