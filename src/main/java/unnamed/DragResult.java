/*
 * The two outcomes a released gesture reports to its caller.
 */
package unnamed;

/** What a released pointer gesture did: whether it acted, or was a plain tap. */
public enum DragResult {
    HAD_ACTION, HAD_NO_ACTION
}
