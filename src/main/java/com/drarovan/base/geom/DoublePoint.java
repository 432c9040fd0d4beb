/*
 * Immutable point with a Euclidean distance.
 */
package com.drarovan.base.geom;

/** A point with double coordinates. */
public final class DoublePoint {
	private final double x;
	private final double y;

	public DoublePoint(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	/**
	 * hypot avoids overflow of the squared terms; (0,0) to (3,4) gives 5.
	 */
	public double distanceTo(DoublePoint other) {
		return Math.hypot(other.getX() - getX(), other.getY() - getY());
	}
}
