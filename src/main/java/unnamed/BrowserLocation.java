package unnamed;

/** Where a browser looks: a search, the files or the rekordbox library. */
public interface BrowserLocation {
    /** The name the location is shown and saved under. */
    String name();
}
