/*
 * Classifies image file names by their extension only, without looking at the file contents.
 */
package unnamed;

import java.util.Locale;

/** The kinds of image file the toolkit loads. */
public final class ImageKinds {
    private ImageKinds() {
    }

    /** Whether the name is of a bitmap (PNG, JPEG, GIF or BMP) rather than a vector image. */
    public static boolean isBitmap(final String name) {
        // Locale.ROOT makes the lower-casing independent of the locale, so PHOTO.JPG matches .jpg;
        // a null name throws a NullPointerException.
        final String lower = name.toLowerCase(Locale.ROOT);
        return lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".gif")
                || lower.endsWith(".bmp");
    }
}
