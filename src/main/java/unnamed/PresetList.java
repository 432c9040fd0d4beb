/*
 * Holds the found presets as a list source: index reads come straight from an ArrayList, and
 * setPresets swaps the whole content while telling the listeners registered on the shared
 * ListenerList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The presets a preset search found, in order; list listeners hear them replaced. */
public final class PresetList implements ListSource {
    private final ListenerList listeners = new ListenerList();
    private final List<PresetItem> presets = new ArrayList<>();

    public long size() {
        return presets.size();
    }

    public Object get(int index) {
        return presets.get(index);
    }

    public void addListener(ListListener listener) {
        listeners.addListener(this, listener);
    }

    public void removeListener(ListListener listener) {
        listeners.removeListener(this, listener);
    }

    /** Replaces the found presets: listeners hear the old ones go, then the new ones come. */
    public void setPresets(List<PresetItem> found) {
        // With 3 old and 2 new presets, listeners get removed(0, 3) and then inserted(0, 2); an
        // empty side sends no event, so going from empty to empty sends none.
        if (!presets.isEmpty()) {
            listeners.fireRemoved(this, 0, presets.size());
            presets.clear();
        }
        presets.addAll(found);
        if (!presets.isEmpty())
            listeners.fireInserted(this, 0, presets.size());
    }
}
