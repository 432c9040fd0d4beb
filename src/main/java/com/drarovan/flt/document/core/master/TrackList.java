/*
 * Views a document's tracks through its arrangement and adds tracks to it. Every insertion goes
 * through insert, which places the track in the arrangement and then registers it with the
 * document. Reads such as items and getSelectedTrack query the arrangement and the selection anew
 * at each call.
 */
package com.drarovan.flt.document.core.master;

import com.drarovan.base.async.ResultCallback;

import java.util.List;

import unnamed.DeviceType;
import unnamed.SelectionItem;
import unnamed.TimelineRef;

/**
 * A document's tracks, as its arrangement holds them.
 */
public final class TrackList {
    private final Document document;
    private final Config config = new Config();

    TrackList(Document document) {
        this.document = document;
    }

    /** The tracks, in the arrangement's order. */
    public List<SelectionItem> items() {
        return document.arrangement().items();
    }

    /** The channel the tracks lie in: the document's arrangement. */
    public Arrangement getTrackChannelRef() {
        return document.arrangement();
    }

    /** The first track's timeline, the one its clips and lanes lie on, or null with no track. */
    public TimelineRef getFirstClip() {
        // Reads the first track's lanes; null only when the arrangement is empty.
        return items().isEmpty() ? null : items().get(0).getLanes().getTimelineRef();
    }

    /** Same as items. */
    public List<SelectionItem> getTracks() {
        return items();
    }

    /** The first selected track of the document, or null when none is. */
    public SelectionItem getSelectedTrack() {
        // Walks the document's selection in its order and skips items that are not in the
        // arrangement.
        for (Object item : document.selectionItems())
            if (item instanceof SelectionItem track && items().contains(track))
                return track;
        return null;
    }

    public Config config() {
        return config;
    }

    /**
     * Gives the document count tracks: empty tracks are added after the last one until the
     * arrangement holds that many. Tracks beyond count stay.
     */
    public void setTrackCount(int count) {
        Arrangement arrangement = document.arrangement();
        // Starts at the current size: with 2 tracks and a count of 4 it adds "Track 3" at index 2
        // and "Track 4" at index 3; a count at or below the size adds nothing.
        for (int index = arrangement.items().size(); index < count; index++)
            insert(new SelectionItem("Track " + (index + 1), false, List.of(), List.of()), index);
    }

    /**
     * Puts the tracks items at index, in their order, and gives them their ids in the document.
     * With select, they become the document's selection; inserted, when given, is told the items.
     */
    public void insertItems(List items, int index, boolean select, ResultCallback inserted) {
        // Each item goes to index + i, which keeps their order: three items put at index 1 land at
        // 1, 2 and 3. The items must be SelectionItems, or the cast throws.
        for (int i = 0; i < items.size(); i++)
            insert((SelectionItem) items.get(i), index + i);
        if (select) {
            // The old selection is cleared first, so only the new items stay selected.
            document.selectionItems().clear();
            document.selectionItems().addAll(items);
        }
        // Called after the insertion and the selection, with the same list that was passed in.
        if (inserted != null)
            inserted.onSuccess(items);
    }

    /** A new empty track for devices of the type, in no list yet. */
    public SelectionItem createTrack(DeviceType type) {
        // Any type other than AUDIO, null included, gives "Instrument".
        return new SelectionItem(type == DeviceType.AUDIO ? "Audio" : "Instrument", false, List.of(), List.of());
    }

    /** Puts the track after the last one. */
    public void addTrack(TrackBase track) {
        insert((SelectionItem) track, document.arrangement().items().size());
    }

    private void insert(SelectionItem track, int index) {
        document.arrangement().insertTrack(track, index);
        document.register(track);
    }

    /** How the document's tracks are set up. */
    public final class Config {
        /**
         * Reads the arrangement's size at each call, so tracks added later are counted.
         */
        private final Setting trackCount = () -> document.arrangement().items().size();

        /** The number of tracks, master track left out. */
        public Setting trackCount() {
            return trackCount;
        }
    }

    public interface Setting {
        int getInt();
    }

    /** Whether name is one the list gives a new track (the name of its kind), not one a user gave it. */
    public static boolean isDefaultName(String name) {
        // Matches only the names that createTrack gives; the "Track N" names of setTrackCount are
        // not default names here.
        return "Audio".equals(name) || "Instrument".equals(name);
    }
}
