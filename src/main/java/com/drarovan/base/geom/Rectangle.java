package com.drarovan.base.geom;

/** An area of whole pixels. */
public record Rectangle(long getX, long getY, long getWidth, long getHeight) {
}
