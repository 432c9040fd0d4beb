/*
 * Holds the preferences' project id and a single rekordbox import preferences object, made with
 * the root and returned by its getter every time.
 */
package com.drarovan.flt.prefs;

/**
 * The root of the application's preferences.
 */
public class PreferencesRoot {
    /** The project the preferences belong to: this program's, "flt". */
    private final String projectId = "flt";

    public String getProjectId() {
        return projectId;
    }

    private final RekordboxImportPreferences rekordboxImportPreferences = new RekordboxImportPreferences();

    public RekordboxImportPreferences getRekordboxImportPreferences() {
        return rekordboxImportPreferences;
    }
}
