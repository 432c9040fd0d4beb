package com.drarovan.flt.app;

/**
 * The owner of a {@link BoolSettingBridge}: the listener it tells of each real change of the
 * setting, or none.
 */
class SessionHolder {
	/** Told the setting's new value when it changes. */
	interface ChangeListener {
		void onChanged(boolean value);
	}

	ChangeListener changeListener;
}
