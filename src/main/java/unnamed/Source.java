package unnamed;

/** Something events come from, such as a {@link NoteSource}. */
public interface Source {
}
