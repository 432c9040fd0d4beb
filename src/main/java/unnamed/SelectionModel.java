package unnamed;

/**
 * The items selected in a view, with an anchor item, changed by selection gestures and list
 * clicks: a change is either committed or rolled back.
 */
public interface SelectionModel
{
    /** Makes the item the only selected one. */
    void selectItem(Object item);

    /** Adds the item to the selection. */
    void addItem(Object item);

    /** Whether the item may be added to the selection. */
    boolean canAdd(Object item);

    boolean isSelected(Object item);

    void setAnchor(Object item);

    /** Makes the anchor item the only selected one. */
    void selectAnchor();

    void clearSelection();

    /** Keeps the changes made since the last commit. */
    void commitSelection();

    /** Undoes the changes made since the last commit. */
    void rollbackSelection();

    /** Tells the listeners that the selection changed. */
    void notifyChanged();

    /** The selected items. */
    ItemList getItems();

    /** The widget that a cancelled drag over the selection ended on. */
    void setDragTarget(Object target);

    /** Selects what the context names, through the session. */
    void applyContext(SelectionContext context, boolean extend, SelectionSession session);

    /** The text key of the hint for the selection. */
    String describe(HintKind kind);

    /** The text key of the hint for the item. */
    String describe(HintKind kind, Object item);
}
