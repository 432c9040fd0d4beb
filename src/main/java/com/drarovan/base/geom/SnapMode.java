/*
 * Five named snapping rules; the constants carry no data or behaviour.
 */
package com.drarovan.base.geom;

/** Which grid line a position snaps to. */
public enum SnapMode {
	LESS_THAN_EQUAL, GREATER_THAN_EQUAL, LESS_THAN, GREATER_THAN, NEAREST
}
