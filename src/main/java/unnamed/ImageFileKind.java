/*
 * A singleton file kind that lists the image extensions; the private constructor leaves
 * getInstance as the only way to obtain it.
 */
package unnamed;

/** Image files that the program reads (through javax.imageio): PNG, JPEG, GIF and BMP. */
public final class ImageFileKind extends FileKind {
    private static final ImageFileKind INSTANCE = new ImageFileKind();

    public static ImageFileKind getInstance() {
        return INSTANCE;
    }

    private ImageFileKind() {
    }

    @Override
    public String[] getPrimaryNames() {
        // Returns a new array on each call, so a caller that edits it cannot change the list.
        return new String[] { "png", "jpg", "jpeg", "gif", "bmp" };
    }
}
