/*
 * Static entry point for image widgets; load ignores the style, size, scaling and colour arguments
 * and returns AudioFileIcon.create for the name.
 */
package unnamed;

/** Loads an image by name into a widget of the size given; the art is a blank placeholder. */
public final class ImageLoader {
    public static final Theme DEFAULT_STYLE = null;

    private ImageLoader() {
    }

    public static BaseObject load(final String name, final Theme style, final int width, final int height, final boolean scaled,
            final ColorProvider colors) {
        return AudioFileIcon.create(name);
    }
}
