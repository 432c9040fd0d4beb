/*
 * A listener list that also holds one preset filter's default choice and its current choices;
 * setItems swaps the choices and fires a value change carrying the new and old lists.
 */
package unnamed;

import java.util.List;

/**
 * The choices of one preset filter: a default choice (no narrowing) and the choices the found
 * presets offer. Listeners hear each new set of choices.
 */
public class PresetOptionList extends ListenerList {
    private final PresetOption defaultItem;
    private List<PresetOption> items = List.of();

    public PresetOptionList(PresetOption defaultItem) {
        this.defaultItem = defaultItem;
    }

    public PresetOption defaultItem() {
        return defaultItem;
    }

    public List<PresetOption> items() {
        return items;
    }

    public void setItems(List<PresetOption> newItems) {
        final List<PresetOption> old = items;
        // List.copyOf makes an unmodifiable copy, so later changes to newItems are not seen; a
        // null element throws before items or listeners are touched.
        items = List.copyOf(newItems);
        fireValueChanged(this, items, old);
    }
}
