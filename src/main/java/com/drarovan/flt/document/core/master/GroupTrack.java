package com.drarovan.flt.document.core.master;

import com.drarovan.flt.document.core.iface.GroupChild;

import java.util.List;

import unnamed.SelectionItem;

/**
 * A group of tracks, in order, with the master track their sound goes through: a document's
 * arrangement is its root group ({@link Document#getRootTrackGroup()}), and a group track
 * ({@link unnamed.GroupItem}) is a group inside another group.
 */
public interface GroupTrack extends GroupChild {
    /** The tracks and groups of the group, in order. */
    List<SelectionItem> getChildren();

    SelectionItem getMasterTrack();

    /** The child's index in the group, or -1 when the group does not hold it. */
    default int indexOf(GroupChild child) {
        return getChildren().indexOf(child);
    }

    /** Puts the track (or group) at index, under this group. */
    void insertChild(SelectionItem child, int index);

    /** Takes the child out of the group; it keeps its id in the document. */
    void removeChild(SelectionItem child);
}
