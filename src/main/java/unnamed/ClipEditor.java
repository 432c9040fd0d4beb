package unnamed;

/** The editor of a clip's contents: its notes are in the note model. */
public interface ClipEditor
{
    NoteModel getNoteModel();
}
