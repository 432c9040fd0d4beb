/*
 * Marks a track's place among a document's tracks; the main tracks are the only place it names.
 */
package unnamed;

/**
 * Where in a document's tracks a track stands: among the main tracks.
 */
public enum TrackPosition {
    MAIN_TRACK
}
