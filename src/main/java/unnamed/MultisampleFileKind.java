/*
 * A single shared file kind whose only primary name is multisample.
 */
package unnamed;

/** Multisample files: zones of samples over the keyboard (read by MultisampleReader). */
public final class MultisampleFileKind extends FileKind {
    private static final MultisampleFileKind INSTANCE = new MultisampleFileKind();

    public static MultisampleFileKind getInstance() {
        return INSTANCE;
    }

    private MultisampleFileKind() {
    }

    @Override
    public String[] getPrimaryNames() {
        // A new array each call, so a caller changing it affects no one else.
        return new String[] { "multisample" };
    }
}
