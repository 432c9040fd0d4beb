/*
 * One shared browser location for the file system, named "Files"; get always returns the same
 * instance.
 */
package unnamed;

/** The browser's files: the file browser view shows them. */
public final class FileLocation implements BrowserLocation {
    private static final FileLocation INSTANCE = new FileLocation();

    public static FileLocation get() {
        return INSTANCE;
    }

    @Override
    public String name() {
        return "Files";
    }
}
