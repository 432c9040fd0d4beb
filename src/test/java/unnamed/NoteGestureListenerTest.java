/*
 * Checks that NoteGestureListener.handleNoteGesture dispatches a gesture by its target type. A
 * ClipTarget goes to onClipEdit and a NoteTarget goes to onNoteEdit, with the timing's duration
 * passed on as the width argument. Recorder implements only the two edit callbacks, as text, so
 * the dispatched arguments can be compared as strings.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class NoteGestureListenerTest
{
    /** Records each edit as its kind, duration and width. */
    private static final class Recorder implements NoteGestureListener
    {
        final List<String> edits = new ArrayList<>();

        @Override
        public void onClipEdit(ClipTarget clip, ClipTiming timing, Path2 path, SelectionView selection, double d,
            double d2, double d3, double d4, double d5, double d6, int i, boolean z, boolean z2, boolean z3,
            boolean z4, boolean z5, boolean z6)
        {
            // Records d5, d6 and i only; in the test these carry the 3.0, the timing's width and
            // the last integer argument.
            edits.add("clip " + d5 + " " + d6 + " " + i);
        }

        @Override
        public void onNoteEdit(NoteTarget note, NoteTiming timing, NotePath path, SelectionView selection, double d,
            double d2, double d3, double d4, double d5, double d6, int i, boolean z, boolean z2, boolean z3,
            boolean z4, boolean z5, boolean z6)
        {
            // Uses the same format as onClipEdit, so both edits can be compared in one list.
            edits.add("note " + d5 + " " + d6 + " " + i);
        }

        @Override
        public void onPointerMove(double d, double d2, int i, int i2)
        {
        }

        @Override
        public void onPointerUp()
        {
        }

        @Override
        public void eventOccurred(Object event)
        {
        }
    }

    @Test
    void aGestureGoesToTheClipOrNoteEditWithTheTimingsDurationAsWidth()
    {
        final Recorder listener = new Recorder();
        // A lambda is enough here, so ClipTarget and ClipTiming each have a single abstract
        // method.
        final ClipTarget clip = () -> null;
        final NoteTarget note = new NoteTarget() { };
        final ClipTiming clipTiming = () -> 4.0;
        final NotePath path = new NotePath() { };

        // Clip case: the timing returns 4.0, so the recorded width is 4.0, next to the passed 3.0
        // and 100.
        listener.handleNoteGesture(clip, clipTiming, null, null, 1, 0, 0, 2, 3.0, 100, false, false, false, false, false, false);
        // Note case: with a null timing the recorded width is 0.0, so a missing timing gives zero
        // rather than failing.
        listener.handleNoteGesture(note, null, path, null, 1, 0, 0, 2, 3.0, 90, false, false, false, false, false, false);

        assertEquals(List.of("clip 3.0 4.0 100", "note 3.0 0.0 90"), listener.edits);
    }
}
