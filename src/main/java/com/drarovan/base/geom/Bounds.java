package com.drarovan.base.geom;

/** The area a widget is drawn in, in fractional pixels. */
public record Bounds(double x, double y, double width, double height) {
}
