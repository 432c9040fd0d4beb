/*
 * Plain holder of the three rekordbox import choices, with getters and setters and no checks.
 * setSplitMode accepts any value, including null.
 */
package com.drarovan.flt.prefs;

/**
 * What the rekordbox import panel offers first: the choices confirmed last. A song is cut at its
 * phrases, with no padding and no vocal track, until the user chooses otherwise.
 */
public class RekordboxImportPreferences {
    /**
     * BY_PHRASES is the starting mode. padding and vocalPlacement start false, the default for
     * boolean fields.
     */
    private SegmentMode splitMode = SegmentMode.BY_PHRASES;
    private boolean padding;
    private boolean vocalPlacement;

    public SegmentMode getSplitMode() {
        return splitMode;
    }

    public void setSplitMode(SegmentMode splitMode) {
        this.splitMode = splitMode;
    }

    public boolean getPadding() {
        return padding;
    }

    public void setPadding(boolean padding) {
        this.padding = padding;
    }

    public boolean getVocalPlacement() {
        return vocalPlacement;
    }

    public void setVocalPlacement(boolean vocalPlacement) {
        this.vocalPlacement = vocalPlacement;
    }
}
