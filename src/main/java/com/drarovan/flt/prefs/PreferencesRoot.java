package com.drarovan.flt.prefs;

/**
 * The root of the application's preferences.
 */
public class PreferencesRoot {
}
