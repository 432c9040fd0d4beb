/*
 * Lets a reader check an automation clip's point order, then take its ordered points and its
 * length.
 */
package com.drarovan.flt.document.core.iface.clipboard.clip;

import java.util.List;

import unnamed.AutomationPoint;

/** An automation clip read from a clip file or the clipboard. */
public interface AutomationClip {

	/** True when its points are in time order and none lies before its start. */
	boolean isValid();

	/** Its points in time order, positions counted from its start. */
	List<AutomationPoint> getPoints();

	double getLength();
}
