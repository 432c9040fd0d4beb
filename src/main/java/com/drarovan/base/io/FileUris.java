package com.drarovan.base.io;

import java.nio.file.Path;

/** File uris ({@code file:///...}) of local paths. */
public final class FileUris {
    private FileUris() {
    }

    /** The file uri of the path, made absolute; e.g. "/tmp/a b.wav" gives "file:///tmp/a%20b.wav". */
    public static String toUriString(final String path) {
        return Path.of(path).toAbsolutePath().toUri().toString();
    }
}
