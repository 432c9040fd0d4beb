/*
 * Holds the root folder that resource paths are resolved under; FontSets, for one, looks for its
 * Fonts folder there.
 */
package unnamed;

import java.io.File;

/**
 * The files of a set of program resources, under one root folder; their entries are named by
 * their path below it (see FileEntry).
 */
public final class FileSystem
{
    private final File root;

    public FileSystem(final File root)
    {
        this.root = root;
    }

    public File getRoot()
    {
        return root;
    }
}
