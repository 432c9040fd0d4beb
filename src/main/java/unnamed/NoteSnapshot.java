package unnamed;

/** The notes of a note source as they stand at one moment. */
public interface NoteSnapshot {
}
