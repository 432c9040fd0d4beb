package unnamed;

/** The root that references to selected notes are made in (see Timing.createNoteRef). */
public interface NoteSelectionRoot
{
}
