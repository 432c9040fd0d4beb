package com.drarovan.base.geom;

/** An area in fractional pixels. */
public record DoubleRectangle(double x, double y, double width, double height) {
}
