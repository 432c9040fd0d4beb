/*
 * Pairs a controller with a fixed time-per-pixel scale and its own editor state, and turns pixel
 * offsets into times and times into snapped times.
 */
package com.drarovan.flt.widget.core.timeline;

import unnamed.Grid;
import unnamed.Modifiers;

/** A timeline view of selected events: its time scale, its editor state and its controller. */
public final class EventSelectionView {
    private final EventController controller;
    private final double timePerPixel;
    private final EditorState editorState = new EditorState();

    public EventSelectionView(final EventController controller, final double timePerPixel) {
        this.controller = controller;
        this.timePerPixel = timePerPixel;
    }

    public EventController getController() {
        return controller;
    }

    public EditorState getEditorState() {
        return editorState;
    }

    /** The time, in beats, at x pixels from the view's start. */
    public double toTime(final double x) {
        // A linear scale from the view's start: with 0.01 per pixel, x = 250 gives 2.5.
        return x * timePerPixel;
    }

    /** The grid line nearest to time; time itself with no grid, or while ALT is held. */
    public double snap(final double time, final Modifiers modifiers, final Grid grid) {
        // Modifiers is read only when a grid is given, so with no grid it may be null.
        return grid == null || modifiers.contains(Modifiers.ALT) ? time : grid.snap(time);
    }
}
