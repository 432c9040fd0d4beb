/*
 * Pairs a source name with a path to say where a file is; equality and hashing use both parts, so
 * two locations with the same source and path are interchangeable in sets and maps.
 */
package com.drarovan.flt.document.core.master;

import com.drarovan.flt.document.core.iface.IFileReference;

import unnamed.PackageFiles;

import java.io.File;

/** Where a file is: its path, and the source it comes from (this machine, or a package source). */
public final class PackageLocation implements IFileReference {
    private final String source;
    private final String path;

    public PackageLocation(final String source, final String path) {
        this.source = source;
        this.path = path;
    }

    /** The file on this machine. */
    public static PackageLocation fromFile(final File file) {
        // The path is taken as the File was built; it is not made absolute.
        return new PackageLocation(PackageFiles.getLocalSource(), file.getPath());
    }

    @Override
    public String getSource() {
        return source;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(final Object other) {
        return other instanceof PackageLocation location && location.source.equals(source) && location.path.equals(path);
    }

    @Override
    public int hashCode() {
        // Combines both parts the way equals compares them, so equal locations always get equal
        // hashes.
        return source.hashCode() * 31 + path.hashCode();
    }
}
