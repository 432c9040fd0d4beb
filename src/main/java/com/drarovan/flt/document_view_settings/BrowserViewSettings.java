/*
 * Holds the side browser's view state, with a getter and setter per field and no checks on what is
 * set.
 */
package com.drarovan.flt.document_view_settings;

import unnamed.SideBrowserPanel;

/** What a project's view keeps of its side browser: its state, which views show, and the panel shown. */
public class BrowserViewSettings {
    /**
     * Starts as an empty array, not null. The setter stores the very array it gets and the getter
     * returns it, so a caller's changes to it show here.
     */
    private byte[] browserState = new byte[0];
    private boolean fileBrowserVisible;
    private boolean rekordboxVisible;
    /**
     * Null until a panel is set.
     */
    private SideBrowserPanel activePanel;

    public byte[] getBrowserState() {
        return browserState;
    }

    public void setBrowserState(final byte[] browserState) {
        this.browserState = browserState;
    }

    public boolean isFileBrowserVisible() {
        return fileBrowserVisible;
    }

    public void setFileBrowserVisible(final boolean fileBrowserVisible) {
        this.fileBrowserVisible = fileBrowserVisible;
    }

    public boolean isRekordboxVisible() {
        return rekordboxVisible;
    }

    public void setRekordboxVisible(final boolean rekordboxVisible) {
        this.rekordboxVisible = rekordboxVisible;
    }

    public SideBrowserPanel getActivePanel() {
        return activePanel;
    }

    public void setActivePanel(final SideBrowserPanel activePanel) {
        this.activePanel = activePanel;
    }
}
