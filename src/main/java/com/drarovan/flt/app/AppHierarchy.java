/*
 * A named model hierarchy with no values, whose descriptor is fixed at construction and whose
 * snapshot is itself.
 */
package com.drarovan.flt.app;

import com.drarovan.ramona.core.ModelRef;

import unnamed.BaseDescriptor;

/**
 * An application-wide model hierarchy that the agent-debug reads list beside the documents: the
 * preferences or the theme. This build defines no preference or theme values, so it holds none.
 */
final class AppHierarchy extends ModelRef {
	private final BaseDescriptor descriptor;

	AppHierarchy(String name) {
		descriptor = new BaseDescriptor(name, 8);
	}

	@Override
	public BaseDescriptor getDescriptor() {
		return descriptor;
	}

	/** The root of the hierarchy. */
	ModelRef snapshot() {
		// Returns this same object, not a copy.
		return this;
	}
}
