/*
 * Boolean view over a SelectedValue that is true while the given item is the selected one,
 * compared by identity.
 */
package unnamed;

/**
 * Whether one item is the one selected in an editor. Its listeners are the selection's: they hear
 * every change of selection.
 */
public final class EditorSelectionBinding extends ListenerSupport implements ValueBinding {
    private final SelectedValue selection;
    private final Object item;

    public EditorSelectionBinding(SelectedValue selection, Object item) {
        this.selection = selection;
        this.item = item;
    }

    @Override
    public Object getValue() {
        // The comparison is by identity and the result is boxed to a Boolean, so an equal but
        // distinct object reads as false.
        return selection.get() == item;
    }

    @Override
    public void addListener(ValueListener listener) {
        // The listener is added to the selection itself, so it fires on every change and has to
        // re-read getValue.
        selection.addListener(listener);
    }

    @Override
    public void removeListener(ValueListener listener) {
        selection.removeListener(listener);
    }
}
