/*
 * Three constants for what a document's window displays.
 */
package unnamed;

/** What a document's window shows: the arrangement, the mixer or the editor. */
public enum DocumentMode {
    ARRANGE,
    MIX,
    EDIT
}
