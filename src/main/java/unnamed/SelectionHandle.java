package unnamed;

/** What can be done with the items of a selection as a whole. */
public interface SelectionHandle {
    /** Opens the selected items in the editor. */
    void open();
}
