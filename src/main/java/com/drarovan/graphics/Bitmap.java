/*
 * Wraps a BufferedImage as given, without copying it, and reads its width and height from it on
 * each call.
 */
package com.drarovan.graphics;

import java.awt.image.BufferedImage;

/** A picture in memory, pixel by pixel. */
public final class Bitmap {
    private final BufferedImage image;

    public Bitmap(final BufferedImage image) {
        this.image = image;
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }
}
