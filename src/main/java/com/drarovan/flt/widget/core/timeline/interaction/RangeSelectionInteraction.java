/*
 * Collects the notes that the pointer hits into the rubber-band selection as note references.
 * Clip-level and note-level edit callbacks both drop a null timing and then call
 * handleNoteGesture. That method asks the NoteSelectionTarget whether the note is hit and, if so,
 * builds a reference rooted at the clip editor's note selection root. Pointer move and pointer up
 * are forwarded to the target's rubber-band update and finish.
 */
package com.drarovan.flt.widget.core.timeline.interaction;

import com.drarovan.base.geom.DoubleRectangle;

import unnamed.NoteTarget;
import unnamed.NoteTiming;
import unnamed.GuiWidgetsChecks;
import unnamed.ClipTarget;
import unnamed.ClipTiming;
import unnamed.GestureTarget;
import unnamed.NoteGestureListener;
import unnamed.Timing;
import unnamed.NotePath;
import unnamed.NoteSelectionRoot;
import unnamed.NoteSelectionTarget;
import unnamed.Path2;
import unnamed.SelectionView;

public class RangeSelectionInteraction extends AbstractRubberBandInteraction implements NoteGestureListener {


    public RangeSelectionInteraction(final NoteSelectionTarget target, final DoubleRectangle bounds) {
        super(target, bounds);
    }

    @Override
    public void onPointerMove(final double x, final double y, final int pitchStart, final int pitchEnd) {
        ((NoteSelectionTarget) getTarget()).updateRubberBand(x, y, pitchStart, pitchEnd);
    }

    @Override
    public void onPointerUp() {
        ((NoteSelectionTarget) getTarget()).finishRubberBand();
    }

    @Override
    public void handleNoteGesture(final GestureTarget editable, final Timing measure, final Path2 path,
        final SelectionView view, final double start, final double end, final double pitchStart,
        final double pitchEnd, final double velocity, final int modifiers, final boolean copy,
        final boolean typeChange, final boolean typeEnter, final boolean releaseEdit, final boolean positionChange,
        final boolean velocityChange) {
        // Notes may only be collected while the interaction is unfinished.
        assert (GuiWidgetsChecks.checkMajor4(!isFinished()));
        // The hit test receives start, pitchStart and end in that order, plus the pointer;
        // pitchEnd, velocity, view and the edit flags play no part in selection.
        if (((NoteSelectionTarget) getTarget()).hitsNote(measure, path, modifiers, start, pitchStart, end,
            getMousePosition())) {
            // The root is fetched again on each hit, so every reference uses the root that is
            // current at that moment.
            final NoteSelectionRoot root = ((NoteSelectionTarget) getTarget()).
                getClipEditor().getNoteModel().getSelectionRoot();
            // The timing object builds the reference from the path and modifiers, and that
            // reference, not the path, enters the selection.
            selection.add(measure.createNoteRef(path, modifiers, root));
        }
    }

    @Override
    public void onClipEdit(final ClipTarget clip, final ClipTiming measure, final Path2 path,
        final SelectionView view, final double start, final double end, final double pitchStart,
        final double pitchEnd, final double velocity, final double releaseVelocity, final int modifiers,
        final boolean copy, final boolean typeChange, final boolean typeEnter, final boolean releaseEdit,
        final boolean positionChange, final boolean velocityChange) {
        // Without timing no note reference can be built, so the clip edit is ignored.
        if (measure == null) {
            return;
        }
        // releaseVelocity is dropped here, and the clip is passed as the gesture target.
        handleNoteGesture(clip, measure, path, view, start, end, pitchStart, pitchEnd, velocity, modifiers, copy,
            typeChange, typeEnter, releaseEdit, positionChange, velocityChange);
    }

    @Override
    public void onNoteEdit(final NoteTarget clip, final NoteTiming measure, final NotePath note,
        final SelectionView view, final double start, final double end, final double pitchStart,
        final double pitchEnd, final double velocity, final double releaseVelocity, final int modifiers,
        final boolean copy, final boolean typeChange, final boolean typeEnter, final boolean releaseEdit,
        final boolean positionChange, final boolean velocityChange) {
        // Same null guard as onClipEdit; the note path is passed on as the generic path.
        if (measure == null) {
            return;
        }
        handleNoteGesture(clip, measure, note, view, start, end, pitchStart, pitchEnd, velocity, modifiers, copy,
            typeChange, typeEnter, releaseEdit, positionChange, velocityChange);

    }

}
