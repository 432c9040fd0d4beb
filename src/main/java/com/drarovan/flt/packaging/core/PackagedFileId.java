/*
 * Value type for a file inside an installed package, written as package:path. parse and toString
 * convert between the text and the object. equals and hashCode compare both parts, so an id can be
 * used as a map key.
 */
package com.drarovan.flt.packaging.core;

/**
 * A file of an installed package: the package's name and the file's path inside it, written
 * "package:path/in/package".
 */
public final class PackagedFileId {
    private final String packageName;
    private final String path;

    public PackagedFileId(final String packageName, final String path) {
        this.packageName = packageName;
        this.path = path;
    }

    /** The id written by toString; a text without a package or a path is refused. */
    public static PackagedFileId parse(final String text) throws InvalidPackagedFileIdException {
        // The text is split at the first colon, so the path may hold colons: "pack:a:b" gives
        // package "pack" and path "a:b".
        final int colon = text.indexOf(':');
        // No colon (-1) and a colon at index 0 (no package) are refused. A colon as the last
        // character (no path) is refused as well.
        if (colon <= 0 || colon == text.length() - 1) {
            throw new InvalidPackagedFileIdException(text);
        }
        return new PackagedFileId(text.substring(0, colon), text.substring(colon + 1));
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPath() {
        return path;
    }

    /** The file's name: the last part of its path. */
    public String getName() {
        // lastIndexOf returns -1 for a path with no slash, so the whole path is returned. For
        // example, "a/b.wav" gives "b.wav".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    @Override
    public boolean equals(final Object other) {
        return other instanceof PackagedFileId id && id.packageName.equals(packageName) && id.path.equals(path);
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, so equal ids always have equal hash
        // codes.
        return packageName.hashCode() * 31 + path.hashCode();
    }

    @Override
    public String toString() {
        return packageName + ":" + path;
    }
}
