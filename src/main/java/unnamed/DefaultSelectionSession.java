/*
 * An immutable holder of a selection model, an extending flag and the defaults; its final fields
 * are package-private, so other classes in the package can reach them.
 */
package unnamed;

/**
 * A session that applies a context to its selection with the given options; extending adds to the
 * selection instead of replacing it.
 */
public final class DefaultSelectionSession implements SelectionSession {
    final SelectionModel selection;
    final boolean extending;
    final SelectionDefaults defaults;

    public DefaultSelectionSession(final SelectionModel selection, final boolean extending, final SelectionDefaults defaults) {
        this.selection = selection;
        this.extending = extending;
        this.defaults = defaults;
    }
}
