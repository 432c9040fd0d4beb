/*
 * Wraps a SelectionItem track for tests. Reads go through callOnEngine and changes through
 * runOnEngine, so the model is only touched on the engine thread; many methods are plain aliases
 * of one another. Edits become undo steps in two ways: through Document.performAction, or through
 * the explicit beginAction/endAction pair, which callers must match on the track's document. Child
 * objects such as the device chain, clips, input, output, slots and automation come back as new
 * wrappers sharing this test. duplicate and TestTrackGroup.insertFile both use the static
 * insertCopy to build a track from another track's name and devices.
 */
package com.drarovan.flt.app.testing;

import java.util.ArrayList;
import java.util.List;

import com.drarovan.flt.document.core.master.GroupTrack;
import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.document.core.master.device.DevicePreset;

import com.drarovan.flt.document.core.master.Document;

import unnamed.MidiStatus;
import unnamed.Automatable;
import unnamed.AudioSourceObject;
import com.drarovan.flt.document.core.iface.GroupChild;
import unnamed.SelectionItem;

/**
 * Test wrapper for a track.
 */
public class TestTrack extends TestModelObject
{
    public TestTrack(DrarovanStudioTest test, SelectionItem model)
    {
        super(test, model);
    }

    public String getName()
    {
        return callOnEngine(((SelectionItem)model)::name);
    }

    public String getDisplayName()
    {
        return callOnEngine(((SelectionItem)model)::displayName);
    }

    /** Same as getModel: the track. */
    public Object getSelectionItem()
    {
        return getModel();
    }

    /** Same as getModel. */
    public SelectionItem getNode()
    {
        return (SelectionItem)getModel();
    }

    /** Same as getModel. */
    public Object getItem()
    {
        return getModel();
    }

    /** The changes made on the track's document until endAction are one undo step called label. */
    public void beginAction(String label)
    {
        // Every call must later be matched by endAction. Nothing here pairs the two calls, so
        // callers own the ordering.
        runOnEngine(() -> ((SelectionItem)model).ancestor(Document.class).beginAction(label, false));
    }

    public void endAction()
    {
        runOnEngine(() -> ((SelectionItem)model).ancestor(Document.class).endAction(false));
    }

    /** Renames the track in one undo step. */
    public void rename(String name)
    {
        // performAction wraps setName so the rename becomes one undo step labelled "Rename Track".
        runOnEngine(() -> Document.performAction((SelectionItem)model, "Rename Track", () -> ((SelectionItem)model).setName(name)));
    }

    /** The track's audio, as a source to bounce. */
    public TestAudioSource getAudioSource()
    {
        // Unlike most methods here, the AudioSourceObject is constructed on the calling thread,
        // not inside an engine call.
        return new TestAudioSource(test, new AudioSourceObject((SelectionItem)model));
    }

    /** Same as rename. */
    public void setName(String name)
    {
        rename(name);
    }

    /** The track's device chain. */
    public TestDeviceChain getDeviceChain()
    {
        // callOnEngineAs reads the chain on the engine thread and is given the wrapper class to
        // return; the cast narrows its result.
        return (TestDeviceChain)callOnEngineAs(((SelectionItem)model)::deviceChain, TestDeviceChain.class);
    }

    /** Same as getDeviceChain. */
    public TestDeviceChain getDevices()
    {
        return getDeviceChain();
    }

    /** The track's clips on the arranger timeline. */
    public TestNoteClipEventTimeline getClips()
    {
        // Only the clips lookup runs on the engine thread; the wrapper itself is built on the
        // caller's thread.
        return new TestNoteClipEventTimeline(test, callOnEngine(((SelectionItem)model)::clips));
    }

    /** The document the track is in; read it on the engine thread. */
    public Document getDocument()
    {
        return ((SelectionItem)model).ancestor(Document.class);
    }

    /** Same as getClips. */
    public TestNoteClipEventTimeline getArrangerTimeline()
    {
        return getClips();
    }

    /** The track's clips on the arranger timeline, in their order. */
    public List<TestClipEvent> getClipEvents()
    {
        TestNoteClipEventTimeline clips = getClips();
        List<TestClipEvent> events = new ArrayList<>();
        // size() is asked again on every pass, so a timeline of three clips yields get(0), get(1)
        // and get(2), one wrapper per clip, in timeline order.
        for (int i = 0; i < clips.size(); i++)
            events.add(clips.get(i));
        return events;
    }

    /** Same as getClips. */
    public TestNoteClipEventTimeline getClipTimeline()
    {
        return getClips();
    }

    /** Same as getClips. */
    public TestNoteClipEventTimeline getClipLane()
    {
        return getClips();
    }

    /** Same as getClips. */
    public TestNoteClipEventTimeline getTimeline()
    {
        return getClips();
    }

    /** Same as getClips. */
    public TestNoteClipEventTimeline getNoteTimeline()
    {
        return getClips();
    }

    /** Same as getClips. */
    public TestNoteClipEventTimeline getNoteClips()
    {
        return getClips();
    }

    /** Same as addLane. */
    public void addAutomationLane(int channel, MidiStatus status, int controller)
    {
        addLane(channel, status, controller);
    }

    /** Same as getAutomationLaneCount. */
    public int laneCount()
    {
        return getAutomationLaneCount();
    }

    /** The MIDI messages of the track's input that automation drives, in the order they were added. */
    public List<TestMidiParameterAtom> getParameters()
    {
        // The mapping to wrappers runs inside the engine call, and toList returns an unmodifiable
        // list.
        return callOnEngine(() -> ((SelectionItem)model).getMidiMapping().getTargets().stream()
            .map(target -> new TestMidiParameterAtom(test, target)).toList());
    }

    /** The automation of the parameter on the track: its lane's points. */
    public TestAutomationEventTimeline automationOf(TestMidiParameterAtom parameter)
    {
        // The parameter's model must be an Automatable, or the cast throws ClassCastException
        // inside the engine call.
        return new TestAutomationEventTimeline(test,
            callOnEngine(() -> ((SelectionItem)model).getLane((Automatable)parameter.getModel())));
    }

    /** What the track records from. */
    public TestTrackInput getInput()
    {
        return new TestTrackInput(test, callOnEngine(((SelectionItem)model)::inputSelection));
    }

    /** The track's output (after its fader), as another track's input. */
    public TestTrackOutput getOutput()
    {
        return new TestTrackOutput(test, callOnEngine(((SelectionItem)model)::postFaderOutput));
    }

    /** Arms the track for recording, or disarms it. */
    public void setArmed(boolean armed)
    {
        runOnEngine(() -> ((SelectionItem)model).setArmed(armed));
    }

    /** Same as beginAction. */
    public void beginUndoStep(String label)
    {
        beginAction(label);
    }

    /** Same as endAction. */
    public void endUndoStep()
    {
        endAction();
    }

    /** How many automation lanes the track has. */
    public int getAutomationLaneCount()
    {
        return callOnEngine(() -> ((SelectionItem)model).getAutomationLanes().size());
    }

    /** Deletes the track's automation lane at index, in one undo step. */
    public void removeAutomationLane(int index)
    {
        // The index selects from getAutomationLanes; an index out of range throws
        // IndexOutOfBoundsException on the engine thread.
        runOnEngine(() -> ((SelectionItem)model).removeAutomationLane(((SelectionItem)model).getAutomationLanes().get(index)));
    }

    /** Same as beginAction. */
    public void beginEdit(String label)
    {
        beginAction(label);
    }

    /** Same as endAction. */
    public void endEdit()
    {
        endAction();
    }

    /** The track's launcher slot at the scene. */
    public TestLauncherNoteSlot getLauncherSlot(int scene)
    {
        // scene is a zero-based index into the track's launcher slots; an out-of-range value
        // throws IndexOutOfBoundsException.
        return (TestLauncherNoteSlot)callOnEngineAs(() -> ((SelectionItem)model).getLauncherSlots().get(scene), TestLauncherNoteSlot.class);
    }

    /** Same as getLauncherSlot. */
    public TestLauncherNoteSlot getSlot(int scene)
    {
        return getLauncherSlot(scene);
    }

    /** Adds (and shows) an automation lane for value (a controller number) of the MIDI messages of the status on channel. */
    public void addLane(int channel, MidiStatus status, int value)
    {
        // For example, addLane(0, status, 7) asks the MIDI mapping for the target of value 7 with
        // status.getParameter() on channel 0, then adds a lane for that target to the track's lane
        // list.
        runOnEngine(() -> ((SelectionItem)model).getLaneList().addLane(
            ((SelectionItem)model).getMidiMapping().getTarget(channel, status.getParameter(), value)));
    }

    /** The document's selection of items, which the track's clips are selected in. */
    public TestItemSelection getNoteSelection()
    {
        // The selection belongs to the track's document, not to the track, so every track of one
        // document returns the same underlying selection.
        return new TestItemSelection(test, callOnEngine(() -> ((SelectionItem)model).ancestor(Document.class).getSelections().getItemSelection()));
    }

    /** The track alone becomes the document's selection of tracks, which is given to add to. */
    public TestItemSelection getSelection()
    {
        return selectAlone();
    }

    /** Puts a copy of the track (its name and devices) right after it, in one undo step. */
    public void duplicate()
    {
        runOnEngine(() -> {
            SelectionItem track = (SelectionItem)model;
            GroupTrack group = track.getParentGroup();
            // Inserting at the original's index plus one places the copy right after it: a track
            // at index 2 gets its copy at 3 and stays at 2 itself.
            Document.performAction(track, "Duplicate Track", () -> insertCopy(track, group, group.indexOf(track) + 1));
        });
    }

    /** Puts a copy of the track, with copies of its devices and their modulators, at index in the group; no clips. */
    static void insertCopy(SelectionItem track, GroupTrack group, int index)
    {
        // Runs no engine hop itself; both callers call it inside runOnEngine and within a
        // performAction, and new callers must do the same.
        List<Device> devices = track.deviceChain().devices();
        List<Device> copies = new ArrayList<>();
        for (Device device : devices)
            copies.add(TestDevice.copyOf(device));
        // The new track gets the original's name, the copied devices and an empty List.of() as the
        // clip list.
        group.insertChild((GroupChild)new SelectionItem(track.name(), false, copies, List.of()), index);
        // Presets are loaded only after the track is in the group, pairing devices by position:
        // devices.get(i) loads into copies.get(i).
        for (int i = 0; i < devices.size(); i++)
            DevicePreset.of(devices.get(i)).loadInto(copies.get(i));
    }

    /** Deletes the track from its group, in one undo step. */
    public void delete()
    {
        // The track is passed as a one-element list to the document's deleteTracks.
        runOnEngine(() -> ((SelectionItem)model).ancestor(Document.class).deleteTracks(List.of((SelectionItem)model)));
    }

    /** Same as getModel: the track; use it on the engine thread. */
    public SelectionItem getHandle()
    {
        // Returns the raw model without an engine hop, so the caller is responsible for the
        // thread.
        return (SelectionItem)model;
    }

    /** The track's record parameter: its index chooses the write of a take the engine fails (0 none). */
    public RecordParameter getRecordParameter()
    {
        // Each call returns a fresh, stateless object bound to this track.
        return new RecordParameter();
    }

    public final class RecordParameter
    {
        public void setIndex(int index)
        {
            // The index is passed through unchanged to setRecordWriteError.
            runOnEngine(() -> ((SelectionItem)model).setRecordWriteError(index));
        }
    }
}
