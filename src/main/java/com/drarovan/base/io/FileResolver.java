/*
 * Maps a file entry to its real file on disk.
 */
package com.drarovan.base.io;

import java.io.File;
import java.io.IOException;

import unnamed.FileEntry;

/**
 * Finds the file on disk that a file entry stands for, with links followed.
 */
public final class FileResolver {
    private FileResolver() {
    }

    public static File resolve(FileEntry entry) throws IOException {
        // toRealPath follows symbolic links and makes the path absolute; it throws an IOException
        // when the file does not exist.
        return entry.getFile().toPath().toRealPath().toFile();
    }
}
