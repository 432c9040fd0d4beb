/*
 * Decides whether a reported violation counts as an error, by comparing the severity ordinals of
 * the violation and a threshold.
 */
package com.drarovan.base.test.client;

import unnamed.Violation;
import unnamed.Severity;

public interface AssertionPolicy
{
	public static AssertionPolicy forThreshold(final Severity threshold)
	{
		// The comparison is inclusive: with threshold MAJOR, a MAJOR violation and any constant
		// declared after MAJOR return true.
		return event -> event.getSeverity().ordinal() >= threshold.ordinal();
	}

	public static AssertionPolicy treatMinorAsError = forThreshold(Severity.MINOR);
	public static AssertionPolicy treatMajorAsError = forThreshold(Severity.MAJOR);
	public static AssertionPolicy treatCriticalAsError = forThreshold(Severity.CRITICAL);

	public abstract boolean shouldTreatAssertionAsError(Violation event);
}
