/*
 * Wraps a Bitmap in an immutable holder that can be built only through the from factory, since the
 * constructor is private.
 */
package unnamed;

import com.drarovan.graphics.Bitmap;

/** The picture an image widget or window shows. */
public final class ImageModel {
    private final Bitmap bitmap;

    private ImageModel(final Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static ImageModel from(final Bitmap bitmap) {
        return new ImageModel(bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
