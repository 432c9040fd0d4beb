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

	/** The crossing axis. */
	public Orientation other() {
		return this == HORIZONTAL ? VERTICAL : HORIZONTAL;
	}
}
