/*
 * An ordered group of lane items that plays back as a source. It hands out its items by index and
 * gives its settings and hit target. It also gives a value converter, chosen by whether the item
 * sits in a clip.
 */
package unnamed;

import java.util.List;

/**
 * A group of lane items in order: it caches what it computes from them, and is marked dirty when one
 * of them changes.
 */
public interface LaneGroup extends PlaybackSource
{
    /** Drops what the group computed from its items. */
    void invalidateCache();

    /** Marks the group as changed since it was last played or drawn. */
    void markDirty();

    List<LaneItem> getItems();

    LaneItem getItem(int index);

    /** The item's index in the group, or -1. */
    default int indexOf(final LaneItem item)
    {
        return getItems().indexOf(item);
    }

    ChainSettings getSettings();

    HitTarget getContext();

    /** The converter of the group's values; inClipContainer tells whether the item sits in a clip. */
    ValueConverter getValueConverter(boolean inClipContainer);
}
