/*
 * Base for drags over a timeline view's selected events. Subclasses supply the tooltip, cursor,
 * drag flag and moves, and may override start, end and cancel. The view and track delegate are
 * shared with them.
 */
package com.drarovan.flt.widget.core.timeline.interaction;

import com.drarovan.flt.widget.core.timeline.EventController;
import com.drarovan.flt.widget.core.timeline.EventSelectionView;
import com.drarovan.windowing_system.Cursor;

import unnamed.DragMoveEvent;
import unnamed.DragStartEvent;
import unnamed.Modifiers;
import unnamed.ReleaseEvent;
import unnamed.TrackDelegate;

/**
 * A drag over the selected events of a timeline view: it starts, moves and ends (or is
 * cancelled), and edits through the view's controller.
 */
public abstract class AbstractEventDragInteraction {
    protected final EventSelectionView view;
    protected final TrackDelegate ui;

    protected AbstractEventDragInteraction(final EventSelectionView view, final TrackDelegate ui) {
        this.view = view;
        this.ui = ui;
    }

    /**
     * Takes an end time, whereas getCursor takes a width.
     */
    public abstract String getTooltip(double start, double end, Modifiers modifiers);

    public abstract Cursor getCursor(double start, double width, Modifiers modifiers);

    public abstract boolean isDragInteraction();

    /**
     * Only this step is abstract; start, end and cancel have empty bodies and keep no state, so
     * the base enforces no order of calls.
     */
    public abstract void onDrag(DragMoveEvent drag);

    /** The pointer went down; the base does nothing. */
    public void onDragStart(final DragStartEvent drag) {
    }

    /** The pointer was lifted; the base does nothing. */
    public void onDragEnd(final ReleaseEvent drag) {
    }

    /** The drag was given up; the base does nothing. */
    public void cancel() {
    }

    /** What edits the view's events. */
    protected EventController getController() {
        // getController and getContext both return view.getController(), so the preview and the
        // edits go through one object.
        return view.getController();
    }

    /** What the drag shows its preview in: the view's controller. */
    protected EventController getContext() {
        return view.getController();
    }
}
