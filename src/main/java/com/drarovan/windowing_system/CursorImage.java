/*
 * Cursor drawn from a named image, whose width and height are read once from ImageInfo when the
 * cursor is built and never change afterwards.
 */
package com.drarovan.windowing_system;

import unnamed.ImageInfo;

public class CursorImage extends Cursor {
    public CursorImage(String name) {
        super(name);
        this.width = ImageInfo.getWidth(name);
        this.height = ImageInfo.getHeight(name);
    }

    private final double width;
    private final double height;

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }
}
