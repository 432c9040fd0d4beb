package unnamed;

/** The choices of a rekordbox song's import that a panel holds: split mode, padding and vocal placement. */
public interface RekordboxImportModel {
}
