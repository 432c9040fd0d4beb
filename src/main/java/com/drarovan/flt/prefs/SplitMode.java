package com.drarovan.flt.prefs;

import com.drarovan.ramona.core.SettingValue;

/** How a rekordbox song is cut on import, as a setting's value: the constants of {@link SegmentMode}. */
public interface SplitMode extends SettingValue {
}
