/*
 * Holds the labels of the next step to undo and the next step to redo, as taken from an undo
 * manager at one moment.
 */
package unnamed;

/**
 * What an undo manager would undo and redo next, as labels ("" for nothing).
 */
public class UndoHistory
{
    private final String undoLabel;
    private final String redoLabel;

    /**
     * Package-private: only code in this package, such as UndoHelper.history, creates one.
     */
    UndoHistory(final String undoLabel, final String redoLabel)
    {
        this.undoLabel = undoLabel;
        this.redoLabel = redoLabel;
    }

    public String undoLabel()
    {
        return undoLabel;
    }

    public String redoLabel()
    {
        return redoLabel;
    }
}
