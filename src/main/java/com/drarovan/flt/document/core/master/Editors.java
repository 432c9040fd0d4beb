/*
 * Reaches a document's editors through its selections and arranger view. The clip editor is always
 * the detail selection's target, forced to a LayerEditor. The arranger selection is built on first
 * use and then reused. The automation view is one fixed object per Editors.
 */
package com.drarovan.flt.document.core.master;

import unnamed.ClipEditor;
import unnamed.LayerEditor;

/** The editors of a document. */
public final class Editors {
    private final Document document;

    Editors(final Document document) {
        this.document = document;
    }

    /** The detail editor, which shows the clip selected in it (or tracks as layers): the detail editor selection's target. */
    public ClipEditor getClipEditor() {
        final Document.EditorSelection detail = document.getSelections().getDetailEditorSelection();
        // A null target or any editor other than a LayerEditor is replaced and discarded, which
        // keeps the cast below from failing.
        if (!(detail.getTarget() instanceof LayerEditor)) {
            detail.setTarget(new LayerEditor());
        }
        return (LayerEditor) detail.getTarget();
    }

    /** The editor worked in: the detail editor, the one that shows layers. */
    public LayerEditor getActive() {
        // The cast holds because getClipEditor only ever returns a LayerEditor.
        return (LayerEditor) getClipEditor();
    }

    /** What inserts new tracks: the item selection, which puts a new track before the selected one. */
    public unnamed.ItemSelection getTrackInserter() {
        return document.getSelections().getItemSelection();
    }

    /**
     * Stays null until getArrangerSelection first runs, and afterwards always wraps the time
     * selection found on that first call.
     */
    private unnamed.ParameterTarget arrangerSelection;

    /** The arranger's editor selection: its settings, its grid and its cursor (the arranger's time selection). */
    public unnamed.ParameterTarget getArrangerSelection() {
        if (arrangerSelection == null) {
            arrangerSelection = new unnamed.ParameterTarget(document.getArrangerView().getArranger().getTimeSelection());
        }
        return arrangerSelection;
    }

    private final AutomationView automationView = new AutomationView();

    /** The arranger's automation view. */
    public AutomationView getAutomationView() {
        return automationView;
    }

    /** The arranger's automation view: whether it is visible, and whether its lanes are shown. */
    public static final class AutomationView {
        private boolean visible;
        private boolean shown;

        public void setVisible(final boolean visible) {
            this.visible = visible;
        }

        public void setShown(final boolean shown) {
            this.shown = shown;
        }
    }
}
