/*
 * A track in the document model. Single settings such as name, armed, pan and mute record the
 * change before the field is written. Devices, clips and automation lanes record a full copy of
 * the new list, and their property descriptors hand restored lists to Document.restoreChildren.
 * The static DESCRIPTOR lists the attributes and the child lists that make up a track. Inner
 * classes are live views onto the track's own fields: Clips and Lanes present the lists,
 * DeviceChain edits devices, Parameters makes volume and pan on first ask, and LaneList with Joker
 * manage a lane that follows a chosen target.
 */
package unnamed;

import com.drarovan.base.async.ResultCallback;
import com.drarovan.flt.document.core.iface.GroupChild;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.device.DeviceSlot2;
import com.drarovan.flt.document.core.master.GroupTrack;
import com.drarovan.flt.document.core.master.MainTrack;
import com.drarovan.flt.document.core.master.Result;
import com.drarovan.flt.document.core.master.TimelineKey;
import com.drarovan.flt.document.core.master.TrackBase;
import com.drarovan.flt.document.core.iface.ParameterId;
import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.document.core.master.device.DeviceList;
import com.drarovan.ramona.core.ModelObject;
import com.drarovan.ramona.core.ModelRef;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A track: its name, whether it is armed for recording, its device chain, its clips and the input
 * it records from.
 */
public class SelectionItem extends com.drarovan.flt.document.core.master.Track implements TrackBase, GroupChild, MainTrack, ViewHost, Result, TrackModel,
        com.drarovan.flt.document.core.iface.TrackNode, LaneHolder, LaneTrack, TrackContext, Track,
        com.drarovan.flt.document.core.master.TrackNode, com.drarovan.flt.document.core.master.TrackModel, ClipOwner, Lane {
    /**
     * Each descriptor's getter reads the raw field. Its setter goes through the public setter, so
     * a write made through the descriptor is recorded like any other change.
     */
    static final StringParameter NAME = new StringParameter("name", o -> ((SelectionItem) o).name,
            (o, v) -> ((SelectionItem) o).setName((String) v));
    static final BooleanParameter2 ARMED = new BooleanParameter2("armed", o -> ((SelectionItem) o).armed,
            (o, v) -> ((SelectionItem) o).setArmed((Boolean) v));
    /**
     * VOLUME reads volume(), which gives 1.0 before the volume parameter exists. Its setter writes
     * the default parameter, which makes that parameter if it is missing.
     */
    static final DoubleAttributeDefinition VOLUME = new DoubleAttributeDefinition("volume",
            o -> ((SelectionItem) o).volume(), (o, v) -> ((SelectionItem) o).getParameters().getDefault().setValue((Double) v));
    static final DoubleAttributeDefinition PAN = new DoubleAttributeDefinition("pan", o -> ((SelectionItem) o).pan,
            (o, v) -> ((SelectionItem) o).setPan((Double) v));
    static final BooleanParameter2 MUTE = new BooleanParameter2("mute", o -> ((SelectionItem) o).mute,
            (o, v) -> ((SelectionItem) o).setMute((Boolean) v));

    private static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("Track", 4) {
        {
            addAttribute(NAME);
            addAttribute(ARMED);
            addAttribute(VOLUME);
            addAttribute(PAN);
            addAttribute(MUTE);
            addContext(new ChildListContext(node -> ((SelectionItem) node).devices));
            addContext(new ChildListContext(node -> ((SelectionItem) node).clips));
            addContext(new ChildListContext(node -> ((SelectionItem) node).automationLanes));
            addContext(new ChildListContext(node -> ((SelectionItem) node).parameterNodes));
            // The MIDI mapping is made only on first ask, so until then this child list is empty
            // rather than holding null.
            addContext(new ChildListContext(node -> {
                final MidiMapping mapping = ((SelectionItem) node).midiMapping;
                return mapping == null ? List.of() : List.of(mapping);
            }));
            // The child list holds the slots' cells, not the LauncherSlots object itself.
            addContext(new ChildListContext(node -> ((SelectionItem) node).launcherSlots.getCells()));
        }
    };

    /**
     * These backing lists are read directly by the inner views Clips and DeviceChain and by the
     * DESCRIPTOR child lists.
     */
    private final List<Device> devices = new ArrayList<>();
    private final List<ParameterEvent> clips = new ArrayList<>();
    private final DeviceChain deviceChain = new DeviceChain();
    private final InputSelection inputSelection = new InputSelection();
    private String name;
    private boolean armed;
    private int recordWriteError;
    private double pan;
    private boolean mute;
    /** Whether the track plays alone; the engine stand-in mixes nothing, so it is only kept. */
    private boolean solo;
    private final Clips clipView = new Clips();
    private TrackColor color = TrackColor.DEFAULT;

    /**
     * The given lists are copied, and each device and clip gets this track as parent under its
     * slot name. Unlike addClip or insert, nothing here is recorded for undo and nothing is
     * adopted into a document.
     */
    public SelectionItem(String name, boolean armed, List<Device> devices, List<ParameterEvent> clips) {
        this.name = name;
        this.armed = armed;
        this.devices.addAll(devices);
        this.clips.addAll(clips);
        for (Device device : devices)
            device.setParent("devices", this);
        for (ParameterEvent clip : clips)
            clip.setParent("clips", this);
        inputSelection.setParent("input", this);
        // launcherSlots is declared below the constructor, but field initialisers run before the
        // constructor body, so it already exists here.
        launcherSlots.setParent("slots", this);
    }

    private final LauncherSlots launcherSlots = new LauncherSlots();

    /** The track's launcher slots, one a scene of its document (a group's are its scene rows). */
    public LauncherSlots getLauncherSlots() {
        return launcherSlots;
    }

    @Override
    public BaseDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    public String name() {
        return name;
    }

    public void setName(String name) {
        // The change is recorded first, while the field still holds the old name; setArmed, setPan
        // and setMute keep the same order.
        recordChange(NAME, this, name);
        this.name = name;
    }

    public boolean armed() {
        return armed;
    }

    public void setArmed(boolean armed) {
        recordChange(ARMED, this, armed);
        this.armed = armed;
    }

    /**
     * Which write of a take's file the engine is to fail while the track records (0 none, 1 its
     * opening, 2 a write, 3 its closing): the track's record parameter, through which the record
     * tests inject write errors.
     */
    public int recordWriteError() {
        return recordWriteError;
    }

    public void setRecordWriteError(int recordWriteError) {
        // Written directly, with no record for undo, unlike name, armed, pan and mute.
        this.recordWriteError = recordWriteError;
    }

    public Clips clips() {
        return clipView;
    }

    @Override
    public Clips getTimelineLane() {
        return clipView;
    }

    /** The value of the track's volume parameter (see Parameters), 1.0 until it is made. */
    public double volume() {
        // Reads the parameter without making it, so asking for the volume never adds a child to
        // the track.
        return volumeParameter == null ? 1.0 : volumeParameter.getValue();
    }

    /** Where the track sits between left (-1) and right (1). */
    public void setPan(double pan) {
        recordChange(PAN, this, pan);
        this.pan = pan;
    }

    public void setMute(boolean mute) {
        recordChange(MUTE, this, mute);
        this.mute = mute;
    }

    /** The track's channel in the mixer. */
    public MixerChannel getMixerChannel() {
        // Returns a new channel on every call. It holds no state of its own and writes through to
        // this track, so any two channels act on the same mute and solo.
        return new MixerChannel();
    }

    /** A track's channel in the mixer: its mute and solo. */
    public final class MixerChannel {
        public Switch getMute() {
            // The switch is setMute itself, so flipping it is recorded for undo like any other
            // mute change.
            return SelectionItem.this::setMute;
        }

        public void setSolo(boolean solo) {
            // Solo is written straight to the track's field, with no record for undo.
            SelectionItem.this.solo = solo;
        }
    }

    /** A setting that is on or off. */
    public interface Switch {
        void set(boolean on);
    }

    /**
     * What the track records into while the engine records it, or null. This build has no engine,
     * so no track records.
     */
    public Recording recording() {
        return null;
    }

    private EventGroup mainGroup;

    /** The group of the track's own clips. */
    public EventGroup getMainGroup() {
        // Made on first ask and then kept, so every caller gets the same group.
        if (mainGroup == null)
            mainGroup = new EventGroup(this);
        return mainGroup;
    }

    public DeviceChain deviceChain() {
        return deviceChain;
    }

    /** Same as deviceChain. */
    public DeviceChain getChain() {
        return deviceChain;
    }

    /** The track's output before its fader, as an input another track can record. */
    public InputRoute preFaderOutput() {
        // Returns a new route on every call; the flag is true for the pre-fader tap here and false
        // in postFaderOutput.
        return new InputRoute(this, true);
    }

    /** The track's output after its fader, as an input another track can record. */
    public InputRoute postFaderOutput() {
        return new InputRoute(this, false);
    }

    public InputSelection inputSelection() {
        return inputSelection;
    }

    public void setColor(TrackColor color) {
        this.color = color;
    }

    /** Puts the clip after the last one and gives it its id in the document; recorded for undo. */
    void addClip(ParameterEvent clip) {
        // The new list is built and recorded before the real list changes. E.g. with clips [a, b],
        // the record gets [a, b, clip] while clips still holds [a, b].
        recordChange(CLIPS, this, changedClips(list -> list.add(clip)));
        clips.add(clip);
        // Adopting comes after the add and uses the same "clips" slot name that the constructor
        // gives existing clips.
        adopt("clips", clip);
    }

    /** Puts child under the track in slot and gives it its id in the track's document, if any. */
    private void adopt(String slot, ModelRef child) {
        Document.adopt(this, slot, child);
    }

    /** The track's clips, in order; they are added through {@link #lanes()}. */
    public final class Clips extends AbstractList<ParameterEvent> implements ClipHolder, ContentList, TimelineClipModel {
        @Override
        public List<ParameterEvent> getItems() {
            // The view is its own item list, so getItems reflects the live clips without a copy.
            return this;
        }

        /** The clips lie in one lane: the track's. */
        @Override
        public Lanes getLaneContainer() {
            // Builds a new lane container on each call; it always lists only this track.
            return () -> List.of(SelectionItem.this);
        }

        @Override
        public ParameterEvent get(int index) {
            // Reads through to the backing list. This AbstractList does not override add or set,
            // so changes must go through addClip and removeClip.
            return clips.get(index);
        }

        @Override
        public int size() {
            return clips.size();
        }

        public ClipList lanes() {
            return new ClipList(SelectionItem.this);
        }

        /** The same as lanes(): what clips are added to. */
        public ClipList getClips() {
            return lanes();
        }

        /** The track whose clips these are. */
        public SelectionItem track() {
            return SelectionItem.this;
        }

        @Override
        public void removeClip(PointItem clip, boolean forGood) {
            // Both values of forGood take the same path, through the track's removeClip, and both
            // are recorded for undo.
            SelectionItem.this.removeClip(clip);
        }
    }

    /** A recording in progress: the clip it records into, or the launcher slot it fills. */
    public record Recording(ParameterEvent source, int slotIndex, LauncherSlots clipSlots) {
    }

    /** The track's devices, in signal order. */
    public final class DeviceChain implements DeviceList {
        public int size() {
            return devices.size();
        }

        public List<Device> devices() {
            // A read-only view: it follows later inserts and removes, but cannot itself be
            // changed.
            return Collections.unmodifiableList(devices);
        }

        /** The devices as the slots of the chain. */
        public List<DeviceSlot2> getDevices() {
            // A snapshot instead: later changes to the chain do not show in it.
            return List.copyOf(devices);
        }

        /** Same as size. */
        public int getDeviceCount() {
            return size();
        }

        /**
         * Puts the device at index and gives it its id in the document. With select, the device
         * becomes the document's selection; inserted, when given, is told the device.
         */
        public void insert(Device device, int index, boolean select, ResultCallback inserted) {
            // As with clips, the change is recorded first and then applied to the real list at the
            // same index.
            recordListChange(DEVICES, devices, list -> list.add(index, device));
            devices.add(index, device);
            device.setParent("devices", SelectionItem.this);
            // With no document above the track, the device is only parented: it is not registered,
            // select has no effect, and inserted is still told.
            final Document document = ancestor(Document.class);
            if (document != null) {
                document.register(device);
                if (select) {
                    // Selecting replaces the whole document selection with just this device.
                    document.selectionItems().clear();
                    document.selectionItems().add(device);
                }
            }
            if (inserted != null)
                inserted.onSuccess(device);
        }

        /** The track whose chain this is. */
        public SelectionItem track() {
            return SelectionItem.this;
        }

        @Override
        public SelectionItem holder() {
            return SelectionItem.this;
        }

        /** Takes the device out of the chain; it keeps its state and can go into another chain. */
        public void remove(Device device) {
            // A device that is not in the chain is ignored: nothing is recorded and its parent
            // stays as it was.
            if (!devices.contains(device))
                return;
            recordListChange(DEVICES, devices, list -> list.remove(device));
            devices.remove(device);
            device.setParent(null, null);
        }
    }

    /**
     * The getter takes a snapshot of the list; the setter hands the restored list to
     * Document.restoreChildren under the "devices" slot.
     */
    static final PropertyDescriptor DEVICES = new PropertyDescriptor("devices",
            o -> List.copyOf(((SelectionItem) o).devices),
            (o, v) -> Document.restoreChildren((SelectionItem) o, "devices", ((SelectionItem) o).devices, (List<?>) v));

    /** The input the track records from: another track's output, or none. */
    public static final class InputSelection extends ModelObject {
        /**
         * The setter goes through select, so restoring the source is recorded like a normal
         * choice.
         */
        static final PropertyDescriptor SOURCE = new PropertyDescriptor("source", o -> ((InputSelection) o).source,
                (o, v) -> ((InputSelection) o).select((InputRoute) v));

        private InputRoute source;

        /**
         * Package-private; passing null clears the input, after which hasSelectedSource is false.
         */
        void select(InputRoute source) {
            recordChange(SOURCE, this, source);
            this.source = source;
        }

        public boolean hasSelectedSource() {
            return source != null;
        }

        /** A track's output is audio, so any selected source is an audio one. */
        public boolean hasSelectedAudioSource() {
            return source != null;
        }

        public InputRoute selectedAudioSource() {
            return source;
        }
    }

    /** The view the track is edited in: its document's arranger. */
    public Document.ArrangerView getContext() {
        // The track must be inside a document: the result of ancestor is used here without the
        // null check that insert and getSelection make.
        return ancestor(Document.class).getArrangerView();
    }

    /**
     * Starts false; in this class only onBatchApplied writes it, and only to true.
     */
    private boolean frozen;

    /** Whether the track is frozen: its note clips are linked to the audio they were rendered to (see ChangeBatch). */
    public boolean isFrozen() {
        return frozen;
    }

    /** The document that holds the track. */
    public Document getContainer() {
        return ancestor(Document.class);
    }

    /** The scope a render of the track runs in: the track, inside its parent scope, its document's arranger. */
    public SelectionItem getScope() {
        return this;
    }

    public Document.ArrangerView getParentScope() {
        return getContext();
    }

    /** What a freeze of the track renders: its note clips. */
    public List<HitSource> getEntries() {
        // Filters the clips by type and keeps their order; a track with no note clips gives an
        // empty list.
        final List<HitSource> noteClips = new ArrayList<>();
        for (ParameterEvent clip : clips)
            if (clip instanceof HitSource noteClip)
                noteClips.add(noteClip);
        return noteClips;
    }

    /** The batch's note clips are linked to their audio: the track is frozen. */
    void onBatchApplied(ChangeBatch batch) {
        // Any applied batch sets frozen, whatever the batch holds.
        frozen = true;
    }

    /** The group that holds the track (the arrangement for a top-level track), or null. */
    public GroupTrack getParentGroup() {
        // Null both when the parent is something other than a group and when the track has no
        // parent.
        return getParent() instanceof GroupTrack group ? group : null;
    }

    /** The track is shown by its name. */
    @Override
    public String displayName() {
        return name;
    }

    private final List<AutomationLane> automationLanes = new ArrayList<>();

    /**
     * The track's automation lane for the parameter: made (and shown) the first time it is asked for, given its id
     * in the track's document, and found again after that.
     */
    public AutomationLane getLane(Automatable parameter) {
        // Wraps the parameter's id and goes through findLane, so both entry points reach the same
        // lane for a parameter.
        return findLane(new ParameterId(parameter.getId()));
    }

    /** Same as getLane: the track's automation lane for the parameter with the id. */
    @Override
    public AutomationLane findLane(ParameterId parameter) {
        return AutomationLane.find(this, automationLanes, parameter);
    }

    /**
     * The getter takes a snapshot; the setter goes through restoreClips, which hands the list to
     * Document.restoreChildren.
     */
    static final PropertyDescriptor CLIPS = new PropertyDescriptor("clips",
            o -> List.copyOf(((SelectionItem) o).clips), (o, v) -> ((SelectionItem) o).restoreClips((List<?>) v));

    /** Takes the clip off the track; recorded for undo. */
    void removeClip(PointItem clip) {
        // A clip that is not on the track is skipped: no record and no change.
        final int index = clips.indexOf(clip);
        if (index < 0)
            return;
        // The index is found once and used for both the recorded copy and the real list, so both
        // drop the same position.
        recordChange(CLIPS, this, changedClips(list -> list.remove(index)));
        clips.remove(index);
        // After leaving the list, the clip is handed to Document.keepDeleted, as
        // removeAutomationLane does with lanes.
        Document.keepDeleted(this, clip);
    }

    private void restoreClips(List<?> newClips) {
        Document.restoreChildren(this, "clips", clips, newClips);
    }

    private List<ParameterEvent> changedClips(java.util.function.Consumer<List<ParameterEvent>> change) {
        // Works on a copy and returns an unmodifiable snapshot, leaving the real list untouched.
        // E.g. removing index 1 from [a, b, c] gives [a, c] while clips still holds [a, b, c].
        final List<ParameterEvent> copy = new ArrayList<>(clips);
        change.accept(copy);
        return List.copyOf(copy);
    }

    /** The track holds its automation lanes: their values run along the track itself. */
    @Override
    public LaneTrack getShape() {
        return this;
    }

    /** The track's clip at index, or null. */
    @Override
    public SlotEntry getEntry(int index) {
        // Bounds-checked: an index of -1 or of size gives null instead of throwing.
        return index >= 0 && index < clips.size() ? clips.get(index) : null;
    }

    /** The selection of the track's document, or null off one. */
    @Override
    public LaneSelection getSelection() {
        final Document document = ancestor(Document.class);
        // A track outside a document has no selection, so this gives null.
        return document == null ? null : document.getEditorState().getSelection();
    }

    /** The lanes' points are edited in the context of the track. */
    @Override
    public TrackContext getTrackContext() {
        return this;
    }

    /** The track's lane in the arranger: the track itself, holding its clips. */
    @Override
    public ViewHost getViewHost() {
        return this;
    }

    /** Moves the clips that start from from (included) to to (excluded) by shift; recorded for undo. */
    public void moveClips(double from, double to, double shift) {
        // Loops over a copy, so changes to the clip list during setPosition do not disturb the
        // loop. E.g. from 4, to 8, shift 2: a clip at 4 moves to 6, one at 7.9 moves to 9.9, and
        // one at 8 stays.
        for (ParameterEvent clip : List.copyOf(clips))
            if (clip.time() >= from && clip.time() < to)
                clip.setPosition(clip.time() + shift);
    }

    /** Takes off the track, recorded for undo, the other clips that lie wholly within clip. */
    void removeClipsCoveredBy(ParameterEvent clip) {
        // Another clip counts as covered when it starts no earlier and ends no later than clip.
        // With clip at 2..10, clips at 3..7 and 2..10 are removed, but not 1..5 or 8..12. The loop
        // runs over a copy because removeClip changes the list.
        for (ParameterEvent other : List.copyOf(clips))
            if (other != clip && other.time() >= clip.time()
                    && other.time() + other.duration() <= clip.time() + clip.duration())
                removeClip(other);
    }

    /** The track's parameters made so far: its volume, once asked for. */
    private final List<ButtonRef> parameterNodes = new ArrayList<>();

    /**
     * Both are null until Parameters makes them; volume() treats a missing volume as 1.0.
     */
    private ButtonRef volumeParameter;
    private ButtonRef panParameter;
    /**
     * Made once per track, so getParameters, getLaneList and getJoker always hand out the same
     * objects, which share the track's fields.
     */
    private final Parameters parameters = new Parameters();
    private final LaneList laneList = new LaneList();
    private final Joker joker = new Joker();
    private ButtonRef timeline;

    @Override
    public Parameters getParameters() {
        return parameters;
    }

    @Override
    public LaneList getLaneList() {
        return laneList;
    }

    @Override
    public Joker getJoker() {
        return joker;
    }

    @Override
    public void setTimeline(ButtonRef timeline) {
        this.timeline = timeline;
    }

    /** The track's automation lanes, in order. */
    public List<AutomationLane> getAutomationLanes() {
        // A read-only view; lanes change only through addAutomationLane, removeAutomationLane and
        // restoreLanes.
        return Collections.unmodifiableList(automationLanes);
    }


    /**
     * The getter takes a snapshot; the setter goes through restoreLanes.
     */
    static final PropertyDescriptor LANES = new PropertyDescriptor("lanes",
            o -> List.copyOf(((SelectionItem) o).automationLanes), (o, v) -> ((SelectionItem) o).restoreLanes((List<?>) v));

    /** The MIDI messages of the track's input that its automation drives: its MIDI mapping. */
    @Override
    public MidiAutomationSource getMidiAutomationSource() {
        return getMidiMapping();
    }

    /** Adds the arranger lanes of the track's automation lanes to targets. */
    @Override
    public void collectLaneTargets(java.util.Collection targets) {
        // The raw collection receives each lane's arranger lane, in lane order.
        for (AutomationLane lane : automationLanes)
            targets.add(lane.getArrangerLane());
    }

    /** Puts the lane at the end of the track's lanes, where it is not among them yet. */
    @Override
    public void laneAdded(CurveView lane) {
        // Membership is checked first, so a lane that is reported twice is added only once.
        if (lane instanceof AutomationLane automationLane && !automationLanes.contains(automationLane))
            addAutomationLane(automationLane);
    }

    /** Adds the lane at the end of the track's lanes, as one undoable change. */
    private void addAutomationLane(AutomationLane lane) {
        // performAction wraps the record and the change in one named step. Inside it, the order
        // matches addClip: record the new list, change the real list, then adopt.
        Document.performAction(this, "Add Automation Lane", () -> {
            final List<AutomationLane> lanes = new ArrayList<>(automationLanes);
            lanes.add(lane);
            recordChange(LANES, this, List.copyOf(lanes));
            automationLanes.add(lane);
            adopt("lanes", lane);
        });
    }

    /** Takes the lane off the track, as one undoable change. */
    public void removeAutomationLane(AutomationLane lane) {
        // The index is found before the action, so a lane that is not on the track starts no
        // action at all.
        final int index = automationLanes.indexOf(lane);
        if (index < 0)
            return;
        Document.performAction(this, "Delete Automation Lane", () -> {
            final List<AutomationLane> lanes = new ArrayList<>(automationLanes);
            lanes.remove(index);
            recordChange(LANES, this, List.copyOf(lanes));
            automationLanes.remove(index);
            Document.keepDeleted(this, lane);
        });
    }

    /** Sets the lanes back (undo, redo): a lane taken out is deleted from the tree, one put back joins it again. */
    private void restoreLanes(List<?> newLanes) {
        Document.restoreChildren(this, "lanes", automationLanes, newLanes);
    }

    /** Same as name. */
    @Override
    public String getName() {
        return name;
    }

    /** The track's own lane: the track itself. */
    @Override
    public com.drarovan.flt.document.core.master.TrackModel getTrackLane() {
        return this;
    }

    /** Same as getViewHost: the track's lane. */
    public ViewHost getLane() {
        return this;
    }

    /** The track's place on its lane at the scene: its launcher slot. */
    @Override
    public LaneSlot getSlot(int scene) {
        // Passes the scene straight to launcherSlots.get.
        return launcherSlots.get(scene);
    }

    /** Same as getLane. */
    @Override
    public ViewHost getMainLane() {
        return this;
    }

    /** The track's volume automation lanes. */
    @Override
    public VolumeLanes getVolumeLanes() {
        // Returns a new object on every call; it holds no state of its own.
        return new VolumeLanes();
    }

    /** The track's volume automation lane on a lane timeline of the track (it has one: its lanes'). */
    public final class VolumeLanes {
        /** The lane (made the first time it is asked for), as its clips. */
        public ClipLane create(TimelineKey key) {
            // Makes the volume parameter if needed and then finds or makes its lane; the lane
            // depends only on that parameter's id, whatever key is given.
            return findLane(getParameters().getDefault().getParameterId()).getClips();
        }
    }

    private MidiMapping midiMapping;

    /** The MIDI messages of the track's input that automation can drive, made on first ask (with its id in the document). */
    public MidiMapping getMidiMapping() {
        if (midiMapping == null) {
            midiMapping = new MidiMapping();
            // Adopted once, when made, under the "midi" slot; from then on the DESCRIPTOR child
            // list includes it.
            adopt("midi", midiMapping);
        }
        return midiMapping;
    }

    /** The group that holds the track, as grouping its selection made it. */
    public GroupTrack groupSelected() {
        return getParentGroup();
    }

    /**
     * One instance per track, so its visible flag is the track's own setting.
     */
    private final Lanes lanes = new Lanes();

    /** The track's automation lanes, and whether it shows them. */
    @Override
    public Lanes getLanes() {
        return lanes;
    }

    @Override
    public Parameters getTargets() {
        return getParameters();
    }

    @Override
    public AutomationLane getAt(ClipSelector selector) {
        // Returns the first lane whose target id matches the selector's; if several match, the
        // earliest wins.
        for (AutomationLane lane : automationLanes)
            if (lane.getTargetId() == selector.getId())
                return lane;
        return null;
    }

    /** Shows the track alone as the layer of its document's detail editor. */
    public void openInDetailEditor() {
        // Like getContext, this needs a document ancestor; the track is shown alone under the
        // document's root track group.
        final Document document = ancestor(Document.class);
        document.getEditors().getClipEditor().getLayers().show(List.of(this), document.getRootTrackGroup());
    }

    /** Same as getLanes. */
    public Lanes getAutomation() {
        return lanes;
    }

    /**
     * The lanes the track shows: its own lane with trackLane; with automation, its automation lanes
     * that are shown while it shows its lanes, those without points only with empty, and the others
     * too with hidden.
     */
    public List<Object> getVisibleLanes(boolean trackLane, boolean automation, boolean empty, boolean hidden) {
        // The track's own lane always comes first. The test reads as hidden or (lanes visible and
        // lane shown), then empty or has points. E.g. with lanes visible and empty false, a shown
        // lane without points is left out. With hidden true, every lane that has points is listed,
        // shown or not.
        final List<Object> visible = new ArrayList<>();
        if (trackLane)
            visible.add(this);
        if (automation)
            for (AutomationLane lane : automationLanes)
                if ((hidden || lanes.visible && lane.isShown()) && (empty || lane.hasPoints()))
                    visible.add(lane);
        return visible;
    }

    /** The track's automation lanes, in order; while visible, the track shows them (in the launcher too). */
    public final class Lanes extends AbstractList<AutomationLane> implements TimelineRef {
        /**
         * Starts false, so getVisibleLanes lists no lanes unless hidden is passed, until
         * setVisible turns this on.
         */
        private boolean visible;

        /** The timeline the lanes lay their points on. */
        public TimelineRef getTimelineRef() {
            return this;
        }

        /** The track whose lanes these are. */
        public SelectionItem track() {
            return SelectionItem.this;
        }

        @Override
        public AutomationLane get(int index) {
            return automationLanes.get(index);
        }

        @Override
        public int size() {
            return automationLanes.size();
        }

        /** Adds the lane at the end, as one undo step. */
        @Override
        public boolean add(AutomationLane lane) {
            // Unlike laneAdded, there is no membership check here, so adding the same lane twice
            // lists it twice; each add is its own undo step.
            addAutomationLane(lane);
            return true;
        }

        /** Same as get. */
        public AutomationLane getLane(int index) {
            return get(index);
        }

        public boolean isVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }
    }

    /** The track's parameters that automation can target. */
    public final class Parameters {
        /** The parameter a new lane shows: the track's volume (1.0 at first), made the first time it is asked for. */
        public ButtonRef getDefault() {
            // Starts at 1.0, the same value volume() reports before the parameter exists.
            if (volumeParameter == null)
                volumeParameter = newParameter("volume", 1.0);
            return volumeParameter;
        }

        /** Same as getDefault: the track's volume. */
        public ButtonRef getPrimary() {
            return getDefault();
        }

        /** Same as getPan. */
        public ButtonRef getSecondary() {
            return getPan();
        }

        /** Same as getDefault: the track's volume. */
        public ButtonRef getVolume() {
            return getDefault();
        }

        /** The track's pan parameter (0.5, the centre, at first), made the first time it is asked for. */
        public ButtonRef getPan() {
            if (panParameter == null)
                panParameter = newParameter("pan", 0.5);
            return panParameter;
        }

        private ButtonRef newParameter(String slot, double defaultValue) {
            final ButtonRef parameter = ButtonRef.create(defaultValue);
            // Listed in parameterNodes so the DESCRIPTOR child list includes it, then adopted
            // under its slot name.
            parameterNodes.add(parameter);
            adopt(slot, parameter);
            return parameter;
        }
    }

    /** The lanes the track shows: the target its joker lane follows, and the lanes added for good. */
    public final class LaneList {
        private LaneTarget laneTarget;

        /** The joker lane follows the target from now on. */
        public void setLaneTarget(LaneTarget target) {
            laneTarget = target;
        }

        /**
         * Shows a lane for the target for good: the joker lane itself stays as a lane of its own, and
         * the joker makes a new one; a parameter's target gets the track's lane of the parameter.
         */
        public void addLane(LaneTarget target) {
            // Adding the joker's own lane keeps it as a normal lane and drops the joker's hold on
            // it, so Joker.getLane makes a fresh one next time. A parameter target gets the
            // track's lane for it. Any other target is ignored.
            if (target == joker.lane)
                joker.lane = null;
            else if (target instanceof Automatable parameter)
                getLane(parameter);
        }
    }

    /** The joker lane: while enabled, a lane of the lane list's target, made on first ask. */
    public final class Joker {
        private boolean enabled;
        private AutomationLane lane;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        /** The joker lane, or null while the joker is off or has no target. */
        public LaneRef getLane() {
            // When the joker is off, or the target is not a parameter, this gives null without
            // making anything.
            if (!enabled || !(laneList.laneTarget instanceof Automatable parameter))
                return null;
            // The lane is made again when it was never made or has left the track, e.g. after
            // removeAutomationLane; the new lane is added as its own undo step.
            if (lane == null || !automationLanes.contains(lane)) {
                lane = AutomationLane.create(parameter.getId(), true);
                addAutomationLane(lane);
            }
            return lane;
        }
    }
}
