package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.GroupTrack;

import unnamed.GroupItem;
import unnamed.SelectionItem;

/**
 * Test wrapper for a track group: a document's root group, or a group track.
 */
public class TestTrackGroup extends TestModelObject
{
    public TestTrackGroup(DrarovanStudioTest test, GroupTrack model)
    {
        super(test, model);
    }

    /** The model of the track (or group) at index; read on the engine thread. */
    public SelectionItem getTrackModel(int index)
    {
        return callOnEngine(() -> ((GroupTrack)model).getChildren().get(index));
    }

    /** The track (or group track) at index. */
    public TestTrack childAt(int index)
    {
        return (TestTrack)callOnEngineAs(() -> ((GroupTrack)model).getChildren().get(index), TestTrack.class);
    }

    /** Same as childAt. */
    public TestTrack get(int index)
    {
        return childAt(index);
    }

    public int childCount()
    {
        return callOnEngine(() -> ((GroupTrack)model).getChildren().size());
    }

    /** Same as childCount. */
    public int size()
    {
        return childCount();
    }

    /** Puts the group's tracks where the group is and takes the group out. */
    public void dissolve()
    {
        runOnEngine(((GroupItem)model)::dissolve);
    }

    /** Same as childCount. */
    public int getCount()
    {
        return childCount();
    }

    /** The group's tracks (and group tracks), in order; read on the engine thread. */
    public java.util.List<SelectionItem> getChildren()
    {
        return callOnEngine(() -> java.util.List.copyOf(((GroupTrack)model).getChildren()));
    }

    /** The group's launcher row at the scene. */
    public TestSlotOrScene getSlot(int scene)
    {
        return (TestSlotOrScene)callOnEngineAs(() -> ((SelectionItem)model).getLauncherSlots().get(scene), TestSceneRow.class);
    }

    /** The group track alone becomes the document's selection of tracks, which is given to add to. */
    public TestItemSelection getSelection()
    {
        return new TestTrack(test, (SelectionItem)model).getSelection();
    }

    /** Same as getModel: the group track; use it on the engine thread. */
    public GroupItem getHandle()
    {
        return (GroupItem)model;
    }

    /** The group's master track. */
    public TestTrack getMaster()
    {
        return (TestTrack)callOnEngineAs(((GroupTrack)model)::getMasterTrack, TestTrack.class);
    }
}
