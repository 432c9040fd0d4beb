/*
 * A single-instance file kind whose only primary name is zip. The private constructor makes get()
 * the only instance.
 */
package unnamed;

/** Archive files (zip): packs of other files, which the file-driven tests pass over. */
public final class ArchiveFileType extends FileKind {
    private static final ArchiveFileType INSTANCE = new ArchiveFileType();

    public static ArchiveFileType get() {
        return INSTANCE;
    }

    private ArchiveFileType() {
    }

    @Override
    public String[] getPrimaryNames() {
        // A new array on each call, so callers cannot change the shared names.
        return new String[] { "zip" };
    }
}
