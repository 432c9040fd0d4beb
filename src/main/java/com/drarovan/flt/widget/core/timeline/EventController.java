/*
 * Owns one stretch preview and one stretch tool for a selection list. The tool holds this
 * controller and reads the preview and the selection through it.
 */
package com.drarovan.flt.widget.core.timeline;

import java.util.List;

import unnamed.ParameterEvent;

/** Edits the selected clips of a timeline view: its stretch tool and the preview it shows. */
public final class EventController {
    /**
     * Kept as passed, not copied, so later changes to the list show up at apply.
     */
    private final List<? extends ParameterEvent> selection;
    private final StretchPreview preview = new StretchPreview();
    private final StretchTool stretchTool = new StretchTool(this);

    public EventController(final List<? extends ParameterEvent> selection) {
        this.selection = selection;
    }

    public List<? extends ParameterEvent> getSelection() {
        return selection;
    }

    public StretchTool getStretchTool() {
        return stretchTool;
    }

    public StretchPreview getPreview() {
        return preview;
    }
}
