/*
 * Holds a pixel count fixed at construction; pixels only reads it back.
 */
package unnamed;

/** A length in pixels, or one a layout works out (see FillLength and ContentLength). */
public class Length {
    private final long pixels;

    public Length(final long pixels) {
        this.pixels = pixels;
    }

    public long pixels() {
        return pixels;
    }
}
