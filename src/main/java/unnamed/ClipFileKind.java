/*
 * A singleton file kind for clip files that reports one primary name, returning a fresh array on
 * each call.
 */
package unnamed;

/** Clip files: the automation clips. */
public final class ClipFileKind extends FileKind implements ClipFileType {
    private static final ClipFileKind INSTANCE = new ClipFileKind();

    public static ClipFileKind get() {
        return INSTANCE;
    }

    private ClipFileKind() {
    }

    @Override
    public String[] getPrimaryNames() {
        return new String[] { "bwautomation" };
    }
}
