package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A list's selection kept in a list of items, such as a filter's selected options: a click makes
 * the item the only one selected, an added item joins them. The anchor is the item clicked last.
 */
public class ListSelectionModel implements SelectionModel {
    private final OptionList selected;
    private final SimpleValue anchor;
    private List<Object> committed;

    public ListSelectionModel(final OptionList selected, final SimpleValue anchor) {
        this.selected = selected;
        this.anchor = anchor;
        this.committed = new ArrayList<>(selected.getItems());
    }

    @Override
    public void selectItem(final Object item) {
        selected.setItems(List.of(item));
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
        return () -> List.copyOf(selected.getItems());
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
        selectItem(anchor.getValue());
    }

    @Override
    public void clearSelection() {
        selected.setItems(List.of());
    }

    @Override
    public void commitSelection() {
        committed = new ArrayList<>(selected.getItems());
    }

    @Override
    public void rollbackSelection() {
        selected.setItems(committed);
    }

    @Override
    public void notifyChanged() {
    }
}
