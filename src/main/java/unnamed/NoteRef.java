package unnamed;

/**
 * A reference to the note that a path leads to in a clip or note's timing, made in a selection
 * root: two references to the same note in the same root are equal.
 */
public record NoteRef(Timing timing, Path2 path, int modifiers, NoteSelectionRoot root)
{
}
