/*
 * Wraps a GroupTrack so tests can count, fetch, insert and dissolve its child tracks, with reads
 * through callOnEngine and edits through runOnEngine. Child tracks come back as TestTrack
 * wrappers, mostly through aliases of childAt and childCount. insertFile is the main edit: inside
 * one performAction on the group's document, it either builds an instrument track for a preset
 * file or copies a read project's tracks with TestTrack.insertCopy. Some methods cast the model to
 * SelectionItem or GroupItem, so they require the group to be one of those types as well.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.GroupTrack;
import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.document.file.ProjectFiles;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

import unnamed.DeviceType;
import unnamed.FileKind;
import com.drarovan.ramona.core.ModelRef;
import unnamed.PresetFileType;

import com.drarovan.flt.document.core.iface.GroupChild;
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
        // The index is zero-based; an out-of-range value throws IndexOutOfBoundsException from the
        // child list on the engine thread.
        return callOnEngine(() -> ((GroupTrack)model).getChildren().get(index));
    }

    /** The track (or group track) at index. */
    public TestTrack childAt(int index)
    {
        return (TestTrack)callOnEngineAs(() -> ((GroupTrack)model).getChildren().get(index), TestTrack.class);
    }

    /** Same as childAt. */
    public TestTrack getAt(int index)
    {
        return childAt(index);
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

    /** Same as childAt(0). */
    public TestTrack getFirstTrack()
    {
        return childAt(0);
    }

    /** Same as childAt. */
    public TestTrack getTrack(int index)
    {
        return childAt(index);
    }

    /** Same as childCount. */
    public int getTrackCount()
    {
        return childCount();
    }

    /**
     * Inserts the file at index, in one undo step: a project's tracks (their names and devices), or
     * for a preset an instrument track named after it, with the preset loaded into its first device
     * if a new instrument track has one. The launcher gets
     * at least sceneCount scenes.
     */
    public void insertFile(File file, int index, int sceneCount)
    {
        runOnEngine(() -> {
            GroupTrack group = (GroupTrack)model;
            // The cast to ModelRef provides ancestor, which finds the document the group belongs
            // to.
            Document document = ((ModelRef)group).ancestor(Document.class);
            Document.performAction(document, "Insert " + file.getName(), () -> {
                // Set before either branch runs, so the scene count changes within the same undo
                // step as the inserted tracks.
                document.setSceneCount(sceneCount);
                // Only files that FileKind classes as a PresetFileType take this branch; every
                // other file is read as a project.
                if (FileKind.fromFile(file) instanceof PresetFileType) {
                    SelectionItem track = (SelectionItem)group.createChildTrack(DeviceType.INSTRUMENT);
                    // The regex strips the last extension only: "Lead.preset" becomes "Lead",
                    // "a.b.c" becomes "a.b", and a name without a dot is kept whole.
                    track.setName(file.getName().replaceFirst("\\.[^.]*$", ""));
                    group.insertChild((GroupChild)track, index);
                    // limit(1) loads the preset into the first device at most; a new track without
                    // devices gets no load and no error.
                    for (Device device : track.deviceChain().devices().stream().limit(1).toList())
                        device.loadPreset(file);
                    // This return leaves only the lambda, skipping the project branch while still
                    // ending the undo step normally.
                    return;
                }
                Document project;
                try {
                    project = ProjectFiles.read(file);
                } catch (IOException e) {
                    // The lambda cannot throw a checked IOException, so a read failure is wrapped
                    // and propagates out of performAction and runOnEngine unchecked.
                    throw new UncheckedIOException(e);
                }
                List<SelectionItem> tracks = project.getRootTrackGroup().getChildren();
                // Track i goes to index + i, which keeps the project's order: inserting three
                // tracks at index 2 places them at 2, 3 and 4.
                for (int i = 0; i < tracks.size(); i++)
                    TestTrack.insertCopy(tracks.get(i), group, index + i);
                // Closed after the loop, once insertCopy has finished reading the project tracks'
                // devices and presets.
                project.close();
            });
        });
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
    public List<SelectionItem> getChildren()
    {
        // List.copyOf takes an immutable snapshot on the engine thread, so later changes to the
        // group do not show in the returned list.
        return callOnEngine(() -> List.copyOf(((GroupTrack)model).getChildren()));
    }

    /** The group's launcher row at the scene. */
    public TestSlotOrScene getSlot(int scene)
    {
        // The slot is wrapped as a TestSceneRow and returned as its superclass, TestSlotOrScene.
        return (TestSlotOrScene)callOnEngineAs(() -> ((SelectionItem)model).getLauncherSlots().get(scene), TestSceneRow.class);
    }

    /** The group track alone becomes the document's selection of tracks, which is given to add to. */
    public TestItemSelection getSelection()
    {
        // A temporary TestTrack over the same model reuses that class's selection behaviour for
        // the group track.
        return new TestTrack(test, (SelectionItem)model).getSelection();
    }

    /** Same as getModel: the group track; use it on the engine thread. */
    public GroupItem getHandle()
    {
        return (GroupItem)model;
    }

    /** Same as getMaster. */
    public TestTrack getMainTrack()
    {
        return getMaster();
    }

    /** The group's master track. */
    public TestTrack getMaster()
    {
        return (TestTrack)callOnEngineAs(((GroupTrack)model)::getMasterTrack, TestTrack.class);
    }
}
