/*
 * Describes a group of tracks: ordered children plus a master track. The default GroupChild
 * helpers cast to SelectionItem and find the owning Document by treating the group as a ModelRef,
 * so an implementation must be both for them to work. Inserting registers a child that has no id
 * with the document, while removing a GroupChild goes through the undoable deleteChild.
 */
package com.drarovan.flt.document.core.master;

import com.drarovan.flt.document.core.iface.GroupChild;

import com.drarovan.ramona.core.ModelRef;

import java.util.List;

import unnamed.DeviceType;
import unnamed.GroupItem;
import unnamed.MetaClips;
import unnamed.SelectionItem;
import unnamed.Track;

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
        // Relies on the list's equals-based indexOf.
        return getChildren().indexOf(child);
    }

    /** Puts the track (or group) at index, under this group. */
    void insertChild(SelectionItem child, int index);

    /** Takes the child out of the group; it keeps its id in the document. */
    void removeChild(SelectionItem child);

    /** Takes the child out of the group, recorded for undo; it stays in the document for undo to put back. */
    void deleteChild(SelectionItem child);

    /** Puts the track or group track at index, under this group; a new one gets its id in the group's document. */
    default void insertChild(GroupChild child, int index) {
        // A GroupChild that is not a SelectionItem throws ClassCastException.
        final SelectionItem item = (SelectionItem) child;
        insertChild(item, index);
        final Document document = ((ModelRef) this).ancestor(Document.class);
        // An id of 0 marks an item not yet registered. Outside any document the item is still
        // inserted but stays without an id.
        if (document != null && item.getId() == 0)
            document.register(item);
    }

    /** Deletes the track or group track from the group (see deleteChild). */
    default void removeChild(GroupChild child) {
        deleteChild((SelectionItem) child);
    }

    /** A new group track, in no group yet. */
    static GroupTrack create() {
        // The group is named "Group" and has no parent until it is inserted somewhere.
        return new GroupItem("Group");
    }

    /** A new empty track for devices of the type, made by the group's document; insertChild puts it in. */
    default Track createChildTrack(DeviceType type) {
        // There is no null check here, so a group outside a document throws NullPointerException.
        return ((ModelRef) this).ancestor(Document.class).getTracks().createTrack(type);
    }

    /** The group's timeline in the arranger. */
    default GroupTimeline getTimeline() {
        // Each call builds a new record around this group, and the record holds no state of its
        // own.
        return new GroupTimeline(this);
    }

    /** A group's timeline: its meta clips. */
    record GroupTimeline(GroupTrack group) {
        public MetaClips getMetaClips() {
            return new MetaClips(group);
        }
    }
}
