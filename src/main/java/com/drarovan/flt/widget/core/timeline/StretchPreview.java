/*
 * Holds the factor, origin and mode passed to show, and maps selection times through them.
 */
package com.drarovan.flt.widget.core.timeline;

import unnamed.StretchMode;

/** The stretch a view shows while it is dragged, before it is applied; none once cleared. */
public final class StretchPreview {
    private boolean shown;
    private double factor = 1.0;
    private double origin;
    private StretchMode mode = StretchMode.ABSOLUTE;

    void show(final double factor, final double origin, final StretchMode mode) {
        this.shown = true;
        this.factor = factor;
        this.origin = origin;
        this.mode = mode;
    }

    public void clear() {
        shown = false;
        // Origin and mode are kept, but with factor 1.0 map gives back the time itself.
        factor = 1.0;
    }

    public boolean isShown() {
        return shown;
    }

    /** Where a time of the selection is shown: stretched by the factor about the origin (ABSOLUTE). */
    public double map(final double time) {
        // Origin 2, factor 1.5: time 4 maps to 2 + 2 × 1.5 = 5; other modes leave times unmoved.
        return mode == StretchMode.ABSOLUTE ? origin + (time - origin) * factor : time;
    }
}
