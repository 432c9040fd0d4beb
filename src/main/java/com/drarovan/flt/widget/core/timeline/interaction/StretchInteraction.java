/*
 * Stretches the selected events in time by dragging one edge of the selection. The constructor
 * fixes the anchor and the signed span to the opposite edge. Each drag event turns the pointer
 * into a snapped time and derives a stretch factor, which is previewed during the drag and applied
 * on release. The editor state's stretching flag is set at drag start and cleared on release or
 * cancel.
 */
package com.drarovan.flt.widget.core.timeline.interaction;

import com.drarovan.flt.app.Cursors;
import com.drarovan.flt.widget.core.timeline.EventSelectionView;
import com.drarovan.windowing_system.Cursor;

import unnamed.AppServices;
import unnamed.DragEvent;
import unnamed.DragMoveEvent;
import unnamed.DragStartEvent;
import unnamed.MathUtils;
import unnamed.Modifiers;
import unnamed.ReleaseEvent;
import unnamed.StretchMode;
import unnamed.TrackDelegate;

public class StretchInteraction extends AbstractEventDragInteraction {
    private final double startPos;
    private final double endPos;
    private final double span;
    /**
     * When true the selection start is the anchor and the end edge moves; when false the two edges
     * swap roles, giving a negative span.
     */
    private final boolean anchorAtStart;
    private double stretchFactor;
    private double currentPos;


    public StretchInteraction(final EventSelectionView eventView, final TrackDelegate ui,
        final boolean anchorAtStart) {
        super(eventView, ui);
        this.anchorAtStart = anchorAtStart;
        if (anchorAtStart) {
            startPos = ui.getSelectionStart();
            endPos = ui.getSelectionEnd();
        } else {
            startPos = ui.getSelectionEnd();
            endPos = ui.getSelectionStart();
        }
        // A zero-width selection gives span 0, so updateStretch keeps the factor at 1.
        span = endPos - startPos;
    }

    @Override
    public String getTooltip(final double start, final double end, final Modifiers modifiers) {
        return AppServices.getString("mouse.event_selection.stretch");
    }

    @Override
    public Cursor getCursor(final double start, final double width, final Modifiers modifiers) {
        return anchorAtStart ? Cursors.STRETCH_END : Cursors.STRETCH_START;
    }

    @Override
    public boolean isDragInteraction() {
        return true;
    }


    @Override
    public void onDrag(final DragMoveEvent drag) {
        updateStretch((DragEvent) drag);
        getController().getStretchTool().preview(stretchFactor, startPos, StretchMode.ABSOLUTE);
        view.getEditorState().setStretchPosition(currentPos);
    }

    @Override
    public void onDragStart(final DragStartEvent drag) {
        super.onDragStart(drag);
        view.getEditorState().setStretching(true);
    }

    @Override
    public void onDragEnd(final ReleaseEvent drag) {
        updateStretch((DragEvent) drag);
        // The factor is recomputed from the release position before it is applied, so it does not
        // depend on the last drag event.
        getController().getStretchTool().apply(stretchFactor, startPos, StretchMode.ABSOLUTE);
        super.onDragEnd(drag);
        view.getEditorState().setStretching(false);
    }

    @Override
    public void cancel() {
        super.cancel();
        // Cancelling clears the preview instead of applying it.
        getContext().getPreview().clear();
        view.getEditorState().setStretching(false);
    }

    protected void updateStretch(final DragEvent drag) {
        double newPos = view.toTime(drag.getX());
        currentPos = view.snap(newPos, drag.getModifiers(), drag.getSnapSetting());
        // The factor is clamped to the range 0.1 to 10, so dragging past the anchor gives 0.1;
        // e.g. start 8, end 4 and span -4 with the pointer snapped to 2 give (2-8)/-4 = 1.5.
        stretchFactor = span == 0 ? 1.0 : MathUtils.clamp((currentPos - startPos) / span, 0.1, 10.0);
    }
}
