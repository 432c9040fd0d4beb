/*
 * Immutable pair of a width and a height in whole pixels.
 */
package com.drarovan.base.geom;

/** A width and height in pixels. */
public final class Size {
	private final long width;
	private final long height;

	public Size(long width, long height) {
		this.width = width;
		this.height = height;
	}

	public long getWidth() {
		return width;
	}

	public long getHeight() {
		return height;
	}
}
