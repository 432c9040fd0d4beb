/*
 * Names one action to be recorded as an undo step, together with its undo scope and whether it can
 * be undone.
 */
package unnamed;

/** An action recorded as one undo step under its label, in the history of scope. */
public record UndoAction(String label, UndoScope scope, boolean undoable)
{
    public static UndoAction create(final String label, final UndoScope scope, final boolean undoable)
    {
        // Does the same as the canonical constructor, with no checks or defaults added.
        return new UndoAction(label, scope, undoable);
    }
}
