/*
 * Turns each selected result into an ImportEvent fired through its ListenerSupport; getSelection
 * exposes that support so listeners can register on it.
 */
package unnamed;

/** A browser's search: its listeners hear an ImportEvent of each result selected. */
public class SearchModel {
    private final ListenerSupport selection = new ListenerSupport();

    public ListenerSupport getSelection() {
        return selection;
    }

    /** Selects the result: the listeners hear it. */
    public void select(final FileEntry result) {
        selection.fireEvent(new ImportEvent(result));
    }
}
