/*
 * Holds three browser settings as SimpleValue objects with their starting values. The getters
 * return the same objects every time, so callers read and change them in place.
 */
package com.drarovan.flt.prefs;

import unnamed.SimpleValue;

/** The browser's preferences: the split between its search and its results, and two settings of its menu. */
public class BrowserPreferences extends Preferences {
    /**
     * 0.5 starts the split halfway between search and results.
     */
    private final SimpleValue splitProportion = new SimpleValue(0.5);
    private final SimpleValue primary = new SimpleValue(true);
    private final SimpleValue secondary = new SimpleValue(false);

    public SimpleValue splitProportion() {
        return splitProportion;
    }

    public SimpleValue primarySetting() {
        return primary;
    }

    public SimpleValue secondarySetting() {
        return secondary;
    }
}
