/*
 * Bus kinds. Their constant names are the "type" texts that BusSettingBase reads with valueOf.
 */
package com.drarovan.flt.prefs;

/**
 * The kind of an audio bus in the preferences: one channel or a stereo pair.
 */
public enum ItemSelection {
    MONO,
    STEREO
}
