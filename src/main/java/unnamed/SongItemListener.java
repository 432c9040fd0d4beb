package unnamed;

/** A list of songs: a song can be activated, and an import it started cancelled. */
public interface SongItemListener {
}
