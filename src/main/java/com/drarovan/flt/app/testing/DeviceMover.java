/*
 * Moves a wrapped device from its current device chain to the end of another track's chain. The
 * work runs on the engine thread inside one named document action. The target track is chosen by
 * index among the wrapped group track's children. When the index is at or past the child count, a
 * new audio track is created, inserted at that index and registered with the document before the
 * device moves.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.GroupTrack;
import com.drarovan.flt.document.core.master.device.Device;

import unnamed.DeviceType;
import unnamed.SelectionItem;
import unnamed.TrackPosition;

/**
 * Moves a device to the end of the device chain of the track at an index of a track group. An
 * index past the group's last track makes a new main track there for the device.
 */
public class DeviceMover
{
    private final TestTrackGroup group;
    private final TrackPosition position;
    private final int index;

    public DeviceMover(TestTrackGroup group, TrackPosition position, int index)
    {
        this.group = group;
        this.position = position;
        this.index = index;
    }

    /** Moves the device, in one undo step of its document. */
    public void move(TestNativeDevice device)
    {
        TestModelObject.onEngine(() -> {
            moveOnEngine((Device)device.getModel());
            return null;
        });
    }

    private void moveOnEngine(Device device)
    {
        SelectionItem source = device.ancestor(SelectionItem.class);
        Document document = device.ancestor(Document.class);
        GroupTrack tracks = (GroupTrack)group.getModel();
        document.performAction("Move Device", () -> {
            SelectionItem target;
            // For example, with three children, index 2 picks the third track and index 3 creates
            // a fourth. A larger index is passed to insertChild unchanged.
            if (index < tracks.getChildren().size()) {
                target = tracks.getChildren().get(index);
            } else {
                // Tracks here have no type beyond their name, so the new main track is an audio track.
                assert position == TrackPosition.MAIN_TRACK;
                target = document.getTracks().createTrack(DeviceType.AUDIO);
                tracks.insertChild(target, index);
                document.register(target);
            }
            source.deviceChain().remove(device);
            // Inserting at the chain's current size() appends the device after its last device.
            target.deviceChain().insert(device, target.deviceChain().size(), false, null);
        });
    }
}
