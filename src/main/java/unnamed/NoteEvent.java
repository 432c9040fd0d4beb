package unnamed;

/** A note on a note source's timeline. */
public interface NoteEvent {
}
