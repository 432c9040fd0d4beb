/*
 * Has no fields: defaults returns a new instance on each call, and the private constructor leaves
 * it as the only way to get one.
 */
package com.drarovan.flt.document_view_settings;

/**
 * How a document is shown when it is opened: its panels, zoom and scroll positions.
 */
public final class ViewSettings {
    private ViewSettings() {
    }

    /** The settings a document with no saved view is shown with. */
    public static ViewSettings defaults() {
        return new ViewSettings();
    }
}
