/*
 * Gives a note gesture target's duration, converts beats to the internal time unit and builds note
 * references bound to this timing.
 */
package unnamed;

/**
 * The timing of the target of a note gesture: how long it lasts.
 */
public interface Timing
{
    double getDuration();

    /** The beats on the timeline's grid: same as Time.toInternal. */
    static double convert(final double beats)
    {
        return Time.toInternal(beats);
    }

    /** A reference, made in the root, to the note that the path leads to in this timing. */
    default NoteRef createNoteRef(final Path2 path, final int modifiers, final NoteSelectionRoot root)
    {
        return new NoteRef(this, path, modifiers, root);
    }
}
