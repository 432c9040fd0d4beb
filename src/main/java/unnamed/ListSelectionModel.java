/*
 * Keeps a multi-item selection in a list the caller supplies and that is changed in place, plus a
 * SimpleValue anchor shared with the caller. selectItem replaces the list's contents with one item
 * and moves the anchor. addItem appends an item without duplicates and leaves the anchor where it
 * is. clearSelection empties the list but keeps the anchor. commitSelection snapshots the list,
 * and rollbackSelection writes that snapshot back: the contents at construction if nothing has
 * been committed yet.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A list's selection kept in a list of items, such as a filter's selected options or a project's
 * selected items: a click makes the item the only one selected, an added item joins them. The
 * anchor is the item clicked last.
 */
public class ListSelectionModel implements SelectionModel {
    private final List<Object> selected;
    private final SimpleValue anchor;
    private List<Object> committed;

    public ListSelectionModel(final List<Object> selected, final SimpleValue anchor) {
        this.selected = selected;
        this.anchor = anchor;
        this.committed = new ArrayList<>(selected);
    }

    @Override
    public void selectItem(final Object item) {
        setItems(List.of(item));
        anchor.setValue(item);
    }

    @Override
    public void addItem(final Object item) {
        if (!selected.contains(item))
            selected.add(item);
    }

    @Override
    public boolean canAdd(final Object item) {
        return item != null;
    }

    @Override
    public ItemList getItems() {
        // The supplier copies the list on every call, so a held ItemList follows later changes,
        // but the selection cannot be changed through it.
        return () -> List.copyOf(selected);
    }

    @Override
    public boolean isSelected(final Object item) {
        return selected.contains(item);
    }

    @Override
    public void setAnchor(final Object item) {
        anchor.setValue(item);
    }

    @Override
    public void selectAnchor() {
        final Object item = anchor.getValue();
        if (item != null)
            selectItem(item);
    }

    @Override
    public void clearSelection() {
        setItems(List.of());
    }

    @Override
    public void commitSelection() {
        committed = new ArrayList<>(selected);
    }

    @Override
    public void rollbackSelection() {
        setItems(committed);
    }

    private void setItems(final List<Object> items) {
        // Clears before adding, so the list ends up holding exactly the given items in their
        // order; the committed copy is a separate list, so clearing does not empty it.
        selected.clear();
        selected.addAll(items);
    }

    @Override
    public void notifyChanged() {
    }
}
