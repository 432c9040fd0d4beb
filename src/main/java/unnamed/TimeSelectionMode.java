/*
 * Two constants: MOVE relocates the selected content, and COPY leaves the original in place.
 */
package unnamed;

/** What applying a time selection somewhere else does: move what lies in it, or copy it. */
public enum TimeSelectionMode
{
    MOVE,
    COPY
}
