/*
 * Holds a mutable stretch flag and stretch position for a timeline view, with plain getters and
 * setters and no checks or listeners.
 */
package com.drarovan.flt.widget.core.timeline;

/** What a timeline view shows of an edit in progress: whether a stretch is dragged, and to where. */
public final class EditorState {
    private boolean stretching;
    /**
     * Starts at 0.0; turning stretching off leaves it unchanged.
     */
    private double stretchPosition;

    public boolean isStretching() {
        return stretching;
    }

    public void setStretching(final boolean stretching) {
        this.stretching = stretching;
    }

    public double getStretchPosition() {
        return stretchPosition;
    }

    public void setStretchPosition(final double stretchPosition) {
        this.stretchPosition = stretchPosition;
    }
}
