/*
 * A window created only by create, on the running application's Localizer, that sizes itself to an
 * image's bitmap and disposes itself on close.
 */
package unnamed;

/** A window that shows an image at its size. The renderer draws no pictures, so the image area stays blank. */
public final class ImageWindow extends Window {
    private ImageWindow(final Localizer application) {
        super(application);
    }

    /** A window of the running application; call it on the event thread. */
    public static ImageWindow create() {
        return new ImageWindow(Localizer.instance());
    }

    /** Shows the image: the window takes its size. */
    public void setImage(final ImageModel image) {
        // Reads only the bitmap's width and height; its pixels are not used here.
        setSize(image.getBitmap().getWidth(), image.getBitmap().getHeight(), 0);
    }

    /** Hides the window for good. */
    public void close() {
        dispose();
    }
}
