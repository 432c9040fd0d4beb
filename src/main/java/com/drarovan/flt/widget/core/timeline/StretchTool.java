/*
 * Sends stretches of its controller's selection either to the preview or to ClipEditing.
 */
package com.drarovan.flt.widget.core.timeline;

import unnamed.ClipEditing;
import unnamed.StretchMode;

/**
 * Stretches the controller's selected clips by a factor: previews it, or applies it as one undo
 * step. With ABSOLUTE, origin is the time that stays; the other modes hold each clip's own edge.
 */
public final class StretchTool {
    private final EventController controller;

    StretchTool(final EventController controller) {
        this.controller = controller;
    }

    public void preview(final double factor, final double origin, final StretchMode mode) {
        controller.getPreview().show(factor, origin, mode);
    }

    public void apply(final double factor, final double origin, final StretchMode mode) {
        // Cleared before the edit is applied.
        controller.getPreview().clear();
        // An offset of origin × (1 − factor) makes time × factor + offset equal the preview's
        // origin + (time − origin) × factor. For example, origin 4 and factor 2 give an offset of
        // −4.
        final double offset = mode == StretchMode.ABSOLUTE ? origin * (1 - factor) : 0.0;
        ClipEditing.instance().stretch(controller.getSelection(), factor, offset, mode, null);
    }
}
