/*
 * Axis enum that maps between a flag and an axis, flips to the crossing axis and builds sizes
 * along an axis.
 */
package com.drarovan.base.geom;

/** The axis a widget, slider or gesture runs along. */
public enum Orientation {
	HORIZONTAL, VERTICAL;

	public boolean isHorizontal() {
		return this == HORIZONTAL;
	}

	public boolean isVertical() {
		return this == VERTICAL;
	}

	public static Orientation of(boolean horizontal) {
		return horizontal ? HORIZONTAL : VERTICAL;
	}

	/** The size whose extent along this axis is length and across it crossLength. */
	public Size createSize(long length, long crossLength) {
		// HORIZONTAL.createSize(100, 20) gives width 100 and height 20; VERTICAL gives width 20
		// and height 100.
		return this == HORIZONTAL ? new Size(length, crossLength) : new Size(crossLength, length);
	}

	/** The crossing axis. */
	public Orientation other() {
		return this == HORIZONTAL ? VERTICAL : HORIZONTAL;
	}
}
