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
        if (!(detail.getTarget() instanceof LayerEditor)) {
            detail.setTarget(new LayerEditor());
        }
        return (LayerEditor) detail.getTarget();
    }
}
