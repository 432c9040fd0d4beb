/*
 * Mutable whole-pixel rectangle with an in-place inset and a half-open hit test.
 */
package com.drarovan.base.geom;

/** A rectangle in pixels, x and y its top-left corner; it can be shrunk in place. */
public final class Rect {
	private long x;
	private long y;
	private long width;
	private long height;

	public Rect(long x, long y, long width, long height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public long getX() {
		return x;
	}

	public long getY() {
		return y;
	}

	public long getWidth() {
		return width;
	}

	public long getHeight() {
		return height;
	}

	/** Moves every edge inwards by the amount. */
	public void inset(int amount) {
		// inset(2) on (0, 0, 10, 10) gives (2, 2, 6, 6); 2L keeps the doubling in long, and a
		// negative amount widens the rectangle.
		x += amount;
		y += amount;
		width -= 2L * amount;
		height -= 2L * amount;
	}

	/** Whether the point lies inside: left and top edges included, right and bottom not. */
	public boolean contains(double px, double py) {
		// Half-open, so (0, 0, 10, 10) holds (9.5, 0) but not (10, 0), and rects placed side by
		// side never share a point.
		return px >= x && py >= y && px < x + width && py < y + height;
	}
}
