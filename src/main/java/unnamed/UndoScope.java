/*
 * Chooses the undo history an action goes to; DEFAULT is the only one there is.
 */
package unnamed;

/** Which undo history an action is recorded in. */
public enum UndoScope
{
    DEFAULT
}
