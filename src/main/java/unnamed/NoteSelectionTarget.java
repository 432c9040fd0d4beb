/*
 * Gathers the calls a band selection makes on a note editor: updating the band and finishing it, a
 * hit test for each note that takes the note's time span and pitch along with the pointer, and the
 * clip editor.
 */
package unnamed;

import com.drarovan.base.geom.DoublePoint;

/**
 * A note editor that a band selection of notes runs over: it draws the band, decides whether a
 * note is hit by the pointer and holds the clip editor whose notes are selected.
 */
public interface NoteSelectionTarget
{
    /** The band's corner is at x, y and it spans the pitches pitchStart to pitchEnd. */
    void updateRubberBand(double x, double y, int pitchStart, int pitchEnd);

    void finishRubberBand();

    /** Whether the note at the path, from start to end at pitchStart, lies under the pointer. */
    boolean hitsNote(Timing timing, Path2 path, int modifiers, double start, double pitchStart, double end,
        DoublePoint pointer);

    ClipEditor getClipEditor();
}
