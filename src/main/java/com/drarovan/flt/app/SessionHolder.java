/*
 * Holds the one session of a run, whose random UUID tells this run's objects apart, and the change
 * listener a bridge tells.
 */
package com.drarovan.flt.app;

import java.util.UUID;

/**
 * The owner of a {@link BoolSettingBridge}: the listener it tells of each real change of the
 * setting, or none.
 */
class SessionHolder {
	/** Told the setting's new value when it changes. */
	interface ChangeListener {
		void onChanged(boolean value);
	}

	/**
	 * Null when no listener is set; package-visible, so it is set directly.
	 */
	ChangeListener changeListener;

	/** The program's session: one a run of the program. */
	private static final SessionHolder current = new SessionHolder();

	/** Tells apart what this session made (documents, slot sources) from what others made. */
	private final String id = UUID.randomUUID().toString();

	static SessionHolder current() {
		return current;
	}

	String id() {
		return id;
	}
}
