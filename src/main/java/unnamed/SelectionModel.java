/*
 * Declares the selection operations a view's gestures use. Select, add, anchor and clear calls
 * build a pending change, which commitSelection keeps and rollbackSelection undoes. notifyChanged
 * then tells the listeners. The drag-target and context hooks default to doing nothing, and hint
 * text keys are built from the hint kind's name.
 */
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

    /** Where a cancelled drag over the selection ended; a selection that follows no drag target keeps none. */
    default void setDragTarget(Object target) {
    }

    /** Selects what the context names, through the session; a selection that takes no contexts keeps its items. */
    default void applyContext(SelectionContext context, boolean extend, SelectionSession session) {
    }

    /** The text key of the selection's hint of that kind: mouse.selection.press.desc or mouse.selection.hover.desc. */
    default String describe(HintKind kind) {
        // Lower-casing with the root locale keeps the key the same whatever the user's locale, so
        // a kind named PRESS always yields mouse.selection.press.desc.
        return "mouse.selection." + kind.name().toLowerCase(java.util.Locale.ROOT) + ".desc";
    }

    /** The text key of the hint for the item: the selection's. */
    default String describe(HintKind kind, Object item) {
        // The item is ignored here, so every item gets the selection-wide key unless an
        // implementation overrides this.
        return describe(kind);
    }
}
