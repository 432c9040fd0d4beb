/*
 * One value per file state, so a file is never both missing and recording.
 */
package unnamed;

/** Whether a document's file is there. */
public enum FileState {
    PRESENT,
    /** The file cannot be found. */
    MISSING,
    /** The file is being recorded. */
    RECORDING
}
