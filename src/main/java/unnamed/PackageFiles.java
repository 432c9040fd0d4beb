/*
 * Maps a file to a PackagedFileId by reading the drarovan.packages system property on each call,
 * so a change to the property affects later lookups. While the property is unset, no file counts
 * as packaged.
 */
package unnamed;

import com.drarovan.flt.packaging.core.PackagedFileId;

import java.io.File;
import java.nio.file.Path;

/**
 * The files of the installed packages: each package is a folder below the packages folder, named
 * by the setting -Ddrarovan.packages (default: none, so no file is from a package).
 */
public final class PackageFiles {
    private static final String LOCAL_SOURCE = "local";

    private PackageFiles() {
    }

    /** The source of the files on this machine. */
    public static String getLocalSource() {
        return LOCAL_SOURCE;
    }

    /** The id of the file when it lies in an installed package, else null. */
    public static PackagedFileId findPackagedFileId(final File file) {
        final String root = System.getProperty("drarovan.packages");
        if (root == null) {
            return null;
        }
        final Path packages = Path.of(root).toAbsolutePath().normalize();
        final Path path = file.toPath().toAbsolutePath().normalize();
        // Both paths are made absolute and normalized before they are compared, so ".." segments
        // are resolved first. A file must lie at least two names below the root: one for the
        // package folder and at least one for a path inside it.
        if (!path.startsWith(packages) || packages.relativize(path).getNameCount() < 2) {
            return null;
        }
        final Path relative = packages.relativize(path);
        // The first name is the package, and the rest is the path within it with "/" separators.
        // For example, root/pkg/sub/a.wav gives pkg and sub/a.wav.
        return new PackagedFileId(relative.getName(0).toString(),
                                  relative.subpath(1, relative.getNameCount()).toString().replace(File.separatorChar, '/'));
    }
}
