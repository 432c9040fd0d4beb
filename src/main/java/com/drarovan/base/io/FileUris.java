/*
 * Converts between local paths and file uris.
 */
package com.drarovan.base.io;

import java.nio.file.Path;

/** File uris ({@code file:///...}) of local paths. */
public final class FileUris {
    private FileUris() {
    }

    /** The file uri of the path, made absolute; e.g. "/tmp/a b.wav" gives "file:///tmp/a%20b.wav". */
    public static String toUriString(final String path) {
        // A relative path is first resolved against the working folder.
        return Path.of(path).toAbsolutePath().toUri().toString();
    }

    /** The uri with its path normalized (no "." or ".." segments). */
    public static java.net.URI normalize(final java.net.URI uri) {
        return uri.normalize();
    }

    /** The local file a file uri names; null for a uri of another scheme. */
    public static java.io.File toFile(final java.net.URI uri) {
        // The scheme test ignores case, so "FILE:" counts; a uri without a scheme gives null.
        return "file".equalsIgnoreCase(uri.getScheme()) ? Path.of(uri).toFile() : null;
    }
}
