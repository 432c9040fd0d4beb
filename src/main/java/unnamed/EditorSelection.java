/*
 * Holds one selected object in a SelectedValue and hands that value out.
 */
package unnamed;

/** What a device's editor shows selected: one of its nested chains, say. */
public final class EditorSelection {
    private final SelectedValue selected = new SelectedValue();

    public void select(Object item) {
        // The items are compared by identity, so reselecting the current object does not call set.
        if (item != selected.get())
            selected.set(item);
    }

    public SelectedValue selectedValue() {
        return selected;
    }
}
