/*
 * Mutable double-valued area with hit tests along either axis. contains checks x along the
 * horizontal and y along the vertical through containsAlong, and equality and hashing use the
 * current origin and size.
 */
package com.drarovan.base.geom;

import java.util.Objects;

/**
 * An area in fractional pixels. Hit-testing code widens an area in place (grow, inflate), so it is
 * mutable; it is equal to another area with the same origin and size.
 */
public final class DoubleRectangle {
    private double x;
    private double y;
    private double width;
    private double height;

    public DoubleRectangle(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public double x() {
        return x;
    }

    public double y() {
        return y;
    }

    public double width() {
        return width;
    }

    public double height() {
        return height;
    }

    /** Widens the area by dx on the left and the right and by dy at the top and the bottom. */
    public void grow(long dx, long dy) {
        // The long amounts widen to double; grow(2, 3) on (10, 10, 20, 20) gives (8, 7, 24, 26).
        x -= dx;
        y -= dy;
        width += 2 * dx;
        height += 2 * dy;
    }

    /** Widens the area by margin on every side. */
    public void inflate(double margin) {
        // A negative margin shrinks the area: inflate(-5) on a 10-wide area leaves width 0.
        x -= margin;
        y -= margin;
        width += 2 * margin;
        height += 2 * margin;
    }

    /** Whether the point lies in the area (its edges included). */
    public boolean contains(DoublePoint point) {
        return containsAlong(Orientation.HORIZONTAL, point.getX()) && containsAlong(Orientation.VERTICAL, point.getY());
    }

    /** Whether the coordinate lies within the area's extent along the axis (its edges included). */
    public boolean containsAlong(Orientation orientation, double coordinate) {
        // The axis picks start and length; for x 10 and width 20, both 10 and 30 count as inside.
        final double start = orientation.isHorizontal() ? x : y;
        final double length = orientation.isHorizontal() ? width : height;
        return coordinate >= start && coordinate <= start + length;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DoubleRectangle area && area.x == x && area.y == y && area.width == width
            && area.height == height;
    }

    @Override
    public int hashCode() {
        // The fields can change, so an area must not be changed while it is a key in a hash set or
        // map.
        return Objects.hash(x, y, width, height);
    }

    @Override
    public String toString() {
        return "DoubleRectangle[x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + "]";
    }
}
