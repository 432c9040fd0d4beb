/*
 * Models one project as the root of its object tree, which holds the arrangement, the transport,
 * the timeline markers and objects that were deleted but are kept for undo, and tracks whether the
 * project has changes to save. Edits run between beginAction and endAction, or through
 * performAction, and these nest on the tree's transaction depth. Only the outermost end decides
 * whether the action changed things without an undo step, writes a recovery copy and restores the
 * saved mark. While the creating thread builds a document, that thread counts as its event thread,
 * and open hands the document to the event loop. The static helpers move children in and out of
 * their document's tree so undo can put them back, and the engine methods connect the document to
 * the application's audio engine and record takes through it.
 */
package com.drarovan.flt.document.core.master;

import com.drarovan.ramona.core.Controller;
import com.drarovan.ramona.core.DocumentTree;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.base.rekordbox.library.RekordboxLibrary;
import com.drarovan.base.rekordbox.library.RekordboxSearchSession;

import com.drarovan.samplefile.SampleFile;
import com.drarovan.samplefile.WarpMarker;
import com.drarovan.samplefile.WarpMarkers;

import java.io.IOException;
import java.io.UncheckedIOException;
import com.drarovan.flt.document.core.iface.ParameterId;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.drarovan.base.async.AsyncTaskCompletedListener;
import com.drarovan.flt.app.Application;

import unnamed.AudioEngine;
import unnamed.AudioEvent;
import unnamed.FileEntry;
import unnamed.Notification;
import unnamed.NotificationType;
import unnamed.WarpEventList;
import unnamed.AutomationLane;
import unnamed.ButtonRef;
import unnamed.Clipboard;
import unnamed.BaseDescriptor;
import unnamed.DocumentMode;
import unnamed.GraphClient;
import unnamed.GroupItem;
import unnamed.ItemSelection;
import unnamed.LauncherSlots;
import unnamed.SlotOrSceneSelection;
import unnamed.MarkerList;
import unnamed.ProcessingGraph;
import unnamed.BooleanParameter2;
import unnamed.ChildListContext;
import unnamed.ClipDraft;
import unnamed.DisplayName;
import unnamed.DisplaySettings;
import unnamed.DoubleAttributeDefinition;
import unnamed.Localizer;
import unnamed.ProjectScope;
import unnamed.SelectionItem;
import unnamed.StringParameter;
import unnamed.UndoHelper;
import unnamed.InputRoute;
import unnamed.Identity;
import unnamed.ListenerSupport;
import unnamed.PanelOwner;
import unnamed.DocumentMasterChecks;
import com.drarovan.flt.document.file.ProjectWriters;

/**
 * A project's document: the root of its model tree, which holds the arrangement and the
 * transport. The tree gives every object its id and has an undo manager; an action (see
 * {@link #beginAction}) is one undo step. The document has changes to save unless undo stands at the
 * step it was saved or opened at and no action since changed it without an undo step (an inserted
 * device); changes made outside actions build or load it and are not edits.
 */
public class Document extends ModelRef implements com.drarovan.flt.document.core.iface.IDocument, ProjectScope, com.drarovan.ramona.core.Node,
        unnamed.BounceContext {
    /**
     * The getter reads the field directly. The setter goes through setName, so the change is
     * recorded for undo and the display name follows it.
     */
    static final StringParameter NAME = new StringParameter("name", o -> ((Document) o).name,
            (o, v) -> ((Document) o).setName((String) v));

    /**
     * Describes the document to its tree: the name attribute and three child lists, namely
     * arrangement and transport, the deleted nodes kept for undo, and the timeline's markers.
     * Listing the deleted nodes is what keeps them in the tree with their ids.
     */
    private static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("Document", 1) {
        {
            addAttribute(NAME);
            addContext(new ChildListContext(node -> List.of(((Document) node).arrangement, ((Document) node).transport)));
            addContext(new ChildListContext(node -> ((Document) node).deletedNodes));
            addContext(new ChildListContext(node -> ((Document) node).timeline.markers().items()));
        }
    };

    private final Arrangement arrangement;
    private final Transport transport = new Transport();
    /**
     * Filled by the editor state's lane selection below, and read by collectLaneTargets.
     */
    private final List<Object> selectionItems = new ArrayList<>();
    private final ProjectTree tree;
    private final UndoHelper undo;
    private String name;
    /**
     * Set from outside only; the document itself never reads it.
     */
    private Object host;
    private final DisplaySettings displaySettings;
    /** An action changed the document without an undo step since it was saved or opened. */
    private boolean changedOutsideUndo;
    /** The undo step the document was saved or opened at. */
    private Object savedStep;
    /**
     * True while the writer writes the document; isLocked and isReadOnly both report it.
     */
    private boolean saving;
    /**
     * Taken when the outermost action begins: whether the document had changes to save then.
     * endAction uses it to decide whether a keepSavedState action may mark the document saved
     * again.
     */
    private boolean savedStateBeforeAction;
    /**
     * The undo step that was current when the outermost action began. If the same step is still
     * current at the end, the action made no undo step.
     */
    private Object stepBeforeAction;
    /**
     * Set by the tree listener and by register on any change during an action. It is reset only
     * when an outermost action begins.
     */
    private boolean changedInAction;
    private final TrackList trackList = new TrackList(this);
    /** The thread that builds the document before it is opened, or null once it is. */
    private volatile Thread buildingThread;
    /**
     * Set only by create; a document made with the public constructor has none.
     */
    private String sessionId;
    private UUID documentId;
    private String filePath;
    /**
     * Random for each document instance, so every open document keeps its recovery copy in a
     * directory of its own.
     */
    private final UUID recoveryId = UUID.randomUUID();
    /** The name of the project file a document is kept in for recovery. */
    static final String RECOVERY_FILE = "project";
    private String notes;
    private String source;
    private boolean temporary;
    private String title;
    private String artist;
    private String album;
    private String genre;
    private RekordboxLibrary library;
    private RekordboxSearchSession searchSession;
    private final Timeline timeline = new Timeline(this);
    private final Selections selections = new Selections();
    private final DocumentFileManager fileManager = new DocumentFileManager();
    private final Context context = new Context();
    private DocumentMode mode = DocumentMode.ARRANGE;
    private boolean groupingEnabled;
    /**
     * Listeners waiting for the next activateEngine; the list is emptied once they have been told.
     */
    private final List<AsyncTaskCompletedListener> engineReadyListeners = new ArrayList<>();
    /**
     * Non-null exactly while the document is active in the engine. slot, EngineRegistry.validate,
     * recordTakes and the engine calls all test it.
     */
    private AudioEngine.Route engineRoute;
    private unnamed.BounceTask bounceTask;
    private final EngineRegistry engineRegistry = new EngineRegistry();

    /**
     * Passes no building thread, so a document made here counts as open from the start.
     */
    public Document(String name, Arrangement arrangement) {
        this(name, arrangement, null);
    }

    private Document(String name, Arrangement arrangement, Thread buildingThread) {
        this.buildingThread = buildingThread;
        this.name = name;
        this.displaySettings = new DisplaySettings(new DisplayName(name));
        this.arrangement = arrangement;
        // Parents are set before the tree exists, so the arrangement, transport and markers are
        // already under the root when the tree is made and attached.
        arrangement.setParent("arrangement", this);
        transport.setParent("transport", this);
        timeline.markers().setParent("markers", this);
        tree = new ProjectTree(this);
        tree.attach();
        // The undo helper works on the tree, so it can only be made after the tree is attached.
        undo = new UndoHelper(tree);
        // Any change in the tree marks the current action as having changed the document;
        // endAction reads this flag.
        addTreeListener(node -> changedInAction = true);
    }

    @Override
    public BaseDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    /** The root of the document's model hierarchy, as the agent-debug reads see it. */
    public ModelRef snapshot() {
        return this;
    }

    /** What hosts the document, such as the in-app test runner for a test's project; null for a user's. */
    public Object getHost() {
        return host;
    }

    public void setHost(Object host) {
        this.host = host;
    }

    public String name() {
        return name;
    }

    /** The tree that holds the document's model. */
    public DocumentTree getStore() {
        return tree;
    }

    /** The document's name; a rename is one undo step. */
    public Identity getIdentity() {
        // Returns a new view on each call. It reads the name field live, so it follows later
        // renames.
        return new Identity() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public void rename(String newName) {
                // Goes through performAction, so the rename is one labelled undo step.
                performAction("Rename to " + newName, () -> setName(newName));
            }
        };
    }

    private final ListenerSupport loadHook = new ListenerSupport();

    /** Fired when the document was written to its file, for the views that show its saved state. */
    public ListenerSupport getLoadHook() {
        return loadHook;
    }

    /**
     * Writes the document to its file, as the panel asked: then it has no changes to save. When
     * it cannot be written, it keeps them, and the error is logged.
     */
    public void save(PanelOwner requestedBy) {
        // Writes with the default writer. On failure it returns before markSaved, so
        // hasUnsavedChanges stays true and loadHook does not fire.
        try {
            ProjectWriters.instance().forFormat((String) null).write(this, new java.io.File(filePath));
        } catch (java.io.IOException e) {
            DocumentMasterChecks.category.error("Could not save " + name + " to " + filePath, e);
            return;
        }
        // The document is marked saved only after a successful write; then the hook tells the
        // views.
        markSaved();
        loadHook.fireEvent(this);
    }

    void setName(String name) {
        // The change is recorded with the new value before the field is set, the order every
        // setter in this file keeps.
        recordChange(NAME, this, name);
        this.name = name;
        // The display name is replaced too, so views that show the document follow a rename.
        displaySettings.setCurrent(new DisplayName(name));
    }

    /** The document is shown under its name. */
    @Override
    public DisplaySettings displaySettings() {
        return displaySettings;
    }

    public Arrangement arrangement() {
        return arrangement;
    }

    public Transport transport() {
        return transport;
    }

    /** What is selected in the document, in the order it was selected. */
    public List<Object> selectionItems() {
        return selectionItems;
    }

    /** True while the transport plays with record on. */
    public boolean isRecording() {
        // Transport.isPlaying returns false in this class, so this is false whatever record is set
        // to.
        return transport.isPlaying() && transport.recording();
    }

    public boolean hasUnsavedChanges() {
        // The document has changes when an action changed something without an undo step, or when
        // undo stands at a different step than at save or open. Steps are compared by identity, so
        // undoing back to the saved step makes the document clean again. Example: saved at step S,
        // an edit makes step T and the document is dirty; undo returns to S and it is clean.
        return changedOutsideUndo || undo.lastStep() != savedStep;
    }

    public boolean isSaving() {
        return saving;
    }

    /** The document takes no changes while the writer writes it. */
    @Override
    public boolean isLocked() {
        return saving;
    }

    /** Same as isLocked. */
    public boolean isReadOnly() {
        return isLocked();
    }

    /** The state of the document's editors, whose selection is the document's (see selectionItems). */
    private final unnamed.EditorState editorState = new unnamed.EditorState(new unnamed.LaneSelection() {
        @Override
        public void select(com.drarovan.ramona.core.Selectable item) {
            // Selecting one item replaces the whole selection with it.
            selectionItems.clear();
            selectionItems.add(item);
        }

        @Override
        public void selectAll(java.util.Collection<?> items) {
            // Selecting several items appends them to what is already selected, without clearing
            // the selection or dropping duplicates.
            selectionItems.addAll(items);
        }
    });

    public unnamed.EditorState getEditorState() {
        return editorState;
    }

    /** Edits put off until the next flush, in the order they were scheduled. */
    private final List<Runnable> pending = new ArrayList<>();

    public void schedule(Runnable edit) {
        pending.add(edit);
    }

    /** Runs the edits put off so far, those they put off included. */
    public void flushPending() {
        // Takes edits from the front until none are left, so an edit scheduled during the flush
        // runs in the same flush, after those already waiting. An edit that throws has already
        // been removed, and the ones after it stay pending for the next flush.
        while (!pending.isEmpty())
            pending.remove(0).run();
    }

    /** Adds the clip lanes that the document's selection holds to targets. */
    public void collectLaneTargets(java.util.Collection<Object> targets) {
        // Only ClipLane items are taken and other selected items are skipped; targets is added to,
        // never cleared.
        for (Object item : selectionItems)
            if (item instanceof unnamed.ClipLane lane)
                targets.add(lane);
    }

    /** Set by the writer while it writes the document. */
    public void setSaving(boolean saving) {
        this.saving = saving;
    }

    /** The document was written to its own file: it has no changes to save now. */
    public void markSaved() {
        // Remembers the current undo step as the saved one and clears the outside-undo flag;
        // hasUnsavedChanges compares against exactly these two.
        changedOutsideUndo = false;
        savedStep = undo.lastStep();
    }

    /** The document's connection to the audio engine while the engine runs it, else null. */
    public Object engineRoute() {
        return engineRoute;
    }

    private final unnamed.RootTrack rootTrack = new unnamed.RootTrack();

    /** The root of the document's tracks as the arranger edits it. */
    public unnamed.RootTrack getRootTrack() {
        return rootTrack;
    }

    /** A bounce of the document is its own session. */
    @Override
    public Document getSession() {
        return this;
    }

    /** The arranger, whose parameter target (getTarget) a bounce of it runs under. */
    public ArrangerView getMixer() {
        return arrangerView;
    }

    /** The bounce started last in the document, or null. */
    public unnamed.BounceTask getBounceTask() {
        return bounceTask;
    }

    public void setBounceTask(unnamed.BounceTask task) {
        bounceTask = task;
    }

    /** What renders of the document's parts (a track freeze, see ChangeBatch) go through: its place in the engine. */
    public EngineRegistry getRegistry() {
        return engineRegistry;
    }

    /** The document's place in the audio engine, as a render of a part of it needs it. */
    public final class EngineRegistry {
        /** A render needs the document active in the engine. */
        public void validate() {
            // Throws unless activateEngine has set a route.
            if (engineRoute == null)
                throw new IllegalStateException("the project is not active in the audio engine");
        }

        /** Tells the engine to take the document's current state before it renders. */
        public void refresh() {
            try {
                // Wraps the engine's IOException in an unchecked exception, so callers need not
                // declare it.
                Application.get().engine().refresh(engineRoute);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** The document's slot in the engine, or -1 when it does not run in one. */
    public int slot() {
        // Asks the route for its slot while the document is active. Before activateEngine or after
        // deactivateEngine the result is -1.
        return engineRoute != null ? engineRoute.slot() : -1;
    }

    /** Asks the engine that runs the document to crash its audio thread. */
    public void dismissDialog() {
        // Needs an active route; without one it throws before reaching the engine.
        if (engineRoute == null)
            throw new IllegalStateException("the project does not run in an audio engine");
        Application.get().engine().crashAudioThread(engineRoute);
    }

    /** The undo manager of the document's tree. */
    public UndoHelper undoManager() {
        return undo;
    }

    /**
     * Begins an undoable action called label: the changes until {@link #endAction} are one undo
     * step. With keepSavedState, the action does not count as a change to save.
     */
    public void beginAction(String label, boolean keepSavedState) {
        // Only the outermost action takes the snapshot. Nested begins just deepen the transaction,
        // so an inner action's changes fold into the outer undo step.
        if (tree.getTransactionDepth() == 0) {
            savedStateBeforeAction = hasUnsavedChanges();
            stepBeforeAction = undo.lastStep();
            changedInAction = false;
        }
        // Every call, nested or not, sets the label for the next undo step.
        undo.setNextLabel(label);
        tree.beginTransaction();
    }

    public void endAction(boolean keepSavedState) {
        // The transaction is closed first, so the depth read below is the depth after this end; 0
        // means the outermost action has just ended.
        tree.endTransaction();
        // Changes that made no new undo step still count as changes to save. An example is a
        // subtree inserted through register: the step after the action is the same object as
        // before, yet changedInAction is set.
        if (tree.getTransactionDepth() == 0 && changedInAction && undo.lastStep() == stepBeforeAction)
            changedOutsideUndo = true;
        // A recovery copy is written after each outermost action that changed something. No copy
        // is written while the document is still being built, or when no application is running.
        if (tree.getTransactionDepth() == 0 && changedInAction && buildingThread == null && Application.get() != null)
            keepForRecovery();
        // If the document was clean when the outermost action began, a keepSavedState action marks
        // the current step saved again, so the document stays clean. Example: saved at S,
        // selectCells makes step T, and savedStep becomes T. A document that was already dirty
        // stays dirty.
        if (keepSavedState && !savedStateBeforeAction)
            markSaved();
    }

    /** Where the open document is kept on disk for recovery: its project file, written after each change. */
    public com.drarovan.base.io.FileLocation getLocation() {
        // The path is the temp directory, then recovery, then the document's random recovery id,
        // then the project file name, so each document instance gets its own directory.
        return new com.drarovan.base.io.FileLocation(new java.io.File(com.drarovan.flt.app.StudioApp.instance().tempDirectory(),
                "recovery/" + recoveryId + "/" + RECOVERY_FILE));
    }

    private void keepForRecovery() {
        java.io.File file = new java.io.File(getLocation().getPath());
        try {
            // Creates the recovery directory on first use. A failure is logged and swallowed, so
            // an action never fails because its copy could not be written.
            java.nio.file.Files.createDirectories(file.getParentFile().toPath());
            ProjectWriters.instance().forFormat((String) null).write(this, file);
        } catch (IOException e) {
            DocumentMasterChecks.category.error("Could not keep " + name + " for recovery in " + file, e);
        }
    }

    /** Same as beginAction. */
    public void beginUndoStep(String label, boolean keepSavedState) {
        beginAction(label, keepSavedState);
    }

    /** Same as beginAction. */
    public void startUndoStep(String label, boolean keepSavedState) {
        beginAction(label, keepSavedState);
    }

    /** Same as endAction. */
    public void endUndoStep(boolean keepSavedState) {
        endAction(keepSavedState);
    }

    /** Runs change as one undo step called label. */
    public void performAction(String label, Runnable change) {
        // endAction runs in finally, so a change that throws still closes the transaction and
        // leaves the depth balanced.
        beginAction(label, false);
        try {
            change.run();
        } finally {
            endAction(false);
        }
    }

    /** Runs change as one undo step called label of the document object is in; outside a document it just runs. */
    public static void performAction(ModelRef object, String label, Runnable change) {
        // The action belongs to the document found above object; with no document there is no undo
        // step to join.
        final Document document = object.ancestor(Document.class);
        if (document == null)
            change.run();
        else
            document.performAction(label, change);
    }

    /** True once the document is closed: its objects are released and take no more changes. */
    public boolean isStale() {
        return tree.isDetached();
    }

    /** Closes the document: its tree and every object in it are released, and its notices dismissed. */
    public void close() {
        // The tree is detached first, then every notice shown for failed takes is dismissed; the
        // notices list itself is not cleared.
        tree.detach();
        notices.forEach(Notification::dismiss);
    }

    /** The notices shown about the document (failed recordings), dismissed when it closes. */
    private final List<Notification> notices = new ArrayList<>();

    /** Gives the node, just put into the document, and its subtree their ids: a change of the action that does it. A track gets a slot a scene. */
    public void register(Controller node) {
        // Slots are sized to the current scene count before the subtree is inserted, so new tracks
        // and lanes match the launcher's columns.
        if (node instanceof SelectionItem track)
            giveSlots(track);
        else if (node instanceof AutomationLane lane)
            lane.getSlots().setCount(sceneCount);
        tree.insertSubtree(node);
        // Set directly because an insertion may make no undo step; the flag lets endAction still
        // count it as a change to save.
        changedInAction = true;
    }

    /**
     * Only ever grows, because setSceneCount never lowers it.
     */
    private int sceneCount;

    /** How many scenes the clip launcher has: each track has a slot a scene. */
    public int getSceneCount() {
        return sceneCount;
    }

    /** Gives the launcher count scenes, new ones after the last: each track (and group) gets its slot of each. */
    public void setSceneCount(int count) {
        // Keeps the larger of the current and requested counts, so a smaller request is ignored:
        // with 5 scenes, setSceneCount(3) keeps 5. Then the scenes and every track's slots,
        // including groups' children, are resized to that count.
        sceneCount = Math.max(sceneCount, count);
        arrangement.getScenes().setCount(sceneCount);
        for (SelectionItem track : arrangement.items())
            giveSlots(track);
    }

    /**
     * Lets an undo record restore the selection. Its setter writes the field directly, without
     * recording the change again.
     */
    static final unnamed.PropertyDescriptor SELECTED_CELLS = new unnamed.PropertyDescriptor("selectedCells",
            o -> ((Document) o).selectedCells, (o, v) -> ((Document) o).selectedCells = (List<ModelRef>) v);

    /**
     * Starts empty, so nothing is selected in a new document.
     */
    private List<ModelRef> selectedCells = List.of();

    /** The launcher cells (slots and scenes) selected, in the order they were selected. */
    public List<ModelRef> getSelectedCells() {
        return selectedCells;
    }

    /** Selects the launcher cells, as one undo step that leaves the saved state as it is; the same cells make no step. */
    public void selectCells(List<? extends ModelRef> cells) {
        // Compared by content. An equal list returns before any action begins, so no undo step is
        // made.
        if (selectedCells.equals(cells))
            return;
        beginAction("Select", true);
        try {
            // The recorded value and the field both get unmodifiable copies, so later changes to
            // the caller's list do not reach the selection.
            recordChange(SELECTED_CELLS, this, List.copyOf(cells));
            selectedCells = List.copyOf(cells);
        } finally {
            endAction(true);
        }
    }

    /**
     * The launcher's rows in the order they are shown: each track's slots, then those of the
     * automation lanes it shows; a group's scene rows before its tracks'.
     */
    public List<LauncherSlots> getLauncherRows() {
        final List<LauncherSlots> rows = new ArrayList<>();
        addRows(arrangement.items(), rows);
        return rows;
    }

    /**
     * Works depth first: a track's own slot row, then the rows of its shown automation lanes if
     * its lanes are visible, then its children's rows if it is a group. Example: group G holding
     * track A gives G, G's shown lanes, A, A's shown lanes.
     */
    private static void addRows(List<SelectionItem> tracks, List<LauncherSlots> rows) {
        for (SelectionItem track : tracks) {
            rows.add(track.getLauncherSlots());
            if (track.getLanes().isVisible())
                for (AutomationLane lane : track.getAutomationLanes())
                    if (lane.isShown())
                        rows.add(lane.getSlots());
            if (track instanceof GroupItem group)
                addRows(group.getChildren(), rows);
        }
    }

    /**
     * Sets the slot count of the track and of each of its automation lanes, shown or not, and does
     * the same recursively for every child of a group.
     */
    private void giveSlots(SelectionItem track) {
        track.getLauncherSlots().setCount(sceneCount);
        for (AutomationLane lane : track.getAutomationLanes())
            lane.getSlots().setCount(sceneCount);
        if (track instanceof GroupItem group)
            for (SelectionItem child : group.getChildren())
                giveSlots(child);
    }

    /** The play state of a document. */
    public static final class Transport extends ModelRef implements unnamed.TransportModel {
        static final BooleanParameter2 RECORD = new BooleanParameter2("record", o -> ((Transport) o).recording,
                (o, v) -> ((Transport) o).setRecording((Boolean) v));
        static final BooleanParameter2 PUNCH_IN = new BooleanParameter2("punch_in", o -> ((Transport) o).punchIn,
                (o, v) -> ((Transport) o).setPunchIn((Boolean) v));
        static final BooleanParameter2 PUNCH_OUT = new BooleanParameter2("punch_out", o -> ((Transport) o).punchOut,
                (o, v) -> ((Transport) o).setPunchOut((Boolean) v));
        static final BooleanParameter2 OVERDUB = new BooleanParameter2("overdub_when_recording",
                o -> ((Transport) o).overdub, (o, v) -> ((Transport) o).setOverdub((Boolean) v));
        static final DoubleAttributeDefinition POSITION = new DoubleAttributeDefinition("position",
                o -> ((Transport) o).position, (o, v) -> ((Transport) o).setPosition((Double) v));
        static final DoubleAttributeDefinition LOOP_START = new DoubleAttributeDefinition("loop_start",
                o -> ((Transport) o).loopStart, (o, v) -> ((Transport) o).setLoopStart((Double) v));
        static final DoubleAttributeDefinition LOOP_END = new DoubleAttributeDefinition("loop_end",
                o -> ((Transport) o).loopEnd, (o, v) -> ((Transport) o).setLoopEnd((Double) v));
        /**
         * Tempo is not stored on the transport. It reads the document timeline's tempo track and
         * writes through Document.setTempo, so it needs the transport to sit under a Document.
         */
        static final DoubleAttributeDefinition TEMPO = new DoubleAttributeDefinition("tempo",
                o -> ((Transport) o).ancestor(Document.class).timeline().tempoTrack().getValue(),
                (o, v) -> ((Transport) o).ancestor(Document.class).setTempo((Double) v));
        static final StringParameter TIME_SIGNATURE = new StringParameter("time_signature",
                o -> ((Transport) o).timeSignature, (o, v) -> ((Transport) o).setTimeSignature((String) v));

        /**
         * Nine attributes and one child list built by children(), so lanes and key parameters made
         * on demand appear only once they have been made.
         */
        private static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("Transport", 3) {
            {
                addAttribute(RECORD);
                addAttribute(PUNCH_IN);
                addAttribute(PUNCH_OUT);
                addAttribute(OVERDUB);
                addAttribute(POSITION);
                addAttribute(LOOP_START);
                addAttribute(LOOP_END);
                addAttribute(TEMPO);
                addAttribute(TIME_SIGNATURE);
                addContext(new ChildListContext(node -> ((Transport) node).children()));
            }
        };

        /** The arranger of the document the transport plays. */
        public Arranger getArranger() {
            return ancestor(Document.class).getArrangerView().getArranger();
        }

        private boolean recording;
        private boolean punchIn;
        private boolean punchOut;
        /** Where recording punches in and out, in beats, when punch in and punch out are on. */
        private double punchStart;
        /**
         * Defaults to the largest double, so with punch out on and no punch range set, nothing
         * cuts the recorded range short.
         */
        private double punchEnd = Double.MAX_VALUE;
        /** The tempo's automation lane, once touched; its points are the tempo track's. */
        private AutomationLane tempoAutomation;
        private boolean overdub;
        private double position;
        private String timeSignature = "4/4";

        @Override
        public BaseDescriptor getDescriptor() {
            return DESCRIPTOR;
        }

        /** Recording punches in at start and out at end (in beats), when punch in and punch out are on. */
        public void setPunchRange(double start, double end) {
            // Only stores the range, and does not record it for undo; the range takes effect in
            // setLoopRange.
            punchStart = start;
            punchEnd = end;
        }

        /** The transport's automation lanes but the tempo's, each made when first asked for. */
        private final List<AutomationLane> lanes = new ArrayList<>();
        private Pitch pitch;

        /** The transport's automation lane of the parameter with the id. */
        @Override
        public AutomationLane findLane(ParameterId parameter) {
            return AutomationLane.find(this, lanes, parameter);
        }

        /** The transport's pitch: the parameters of its key (made when first asked for). */
        @Override
        public Pitch getPitch() {
            // Built on the first call. Two parameters made with 0.0 are adopted under the
            // transport, which registers them in the document's tree if there is one, before the
            // pitch wraps them.
            if (pitch == null) {
                final ButtonRef root = ButtonRef.create(0.0);
                final ButtonRef scale = ButtonRef.create(0.0);
                adopt(this, "root_key", root);
                adopt(this, "scale", scale);
                pitch = new Pitch(new KeyLane(root, scale));
            }
            return pitch;
        }

        /** What the transport holds, as each is made: its lanes, its key's parameters and the tempo's lane. */
        private List<ModelRef> children() {
            // Lists the parameter lanes first, then the key's root and scale, then the tempo lane.
            // Only the ones already made appear.
            final List<ModelRef> children = new ArrayList<>(lanes);
            if (pitch != null) {
                children.add(pitch.lane().root());
                children.add(pitch.lane().scale());
            }
            if (tempoAutomation != null)
                children.add(tempoAutomation);
            return children;
        }

        /** The tempo's automation lane (made, under the transport, when first asked for). */
        public AutomationLane tempoAutomation() {
            // Made once and adopted under the transport, so it is registered in the document's
            // tree and then listed by children().
            if (tempoAutomation == null) {
                tempoAutomation = AutomationLane.create(0, true);
                adopt(this, "tempo_automation", tempoAutomation);
            }
            return tempoAutomation;
        }

        public void setRecording(boolean recording) {
            recordChange(RECORD, this, recording);
            this.recording = recording;
        }

        private void setPunchIn(boolean punchIn) {
            recordChange(PUNCH_IN, this, punchIn);
            this.punchIn = punchIn;
        }

        private void setPunchOut(boolean punchOut) {
            recordChange(PUNCH_OUT, this, punchOut);
            this.punchOut = punchOut;
        }

        private void setOverdub(boolean overdub) {
            recordChange(OVERDUB, this, overdub);
            this.overdub = overdub;
        }

        /** Moves the play position to position, in beats. */
        public void setPosition(double position) {
            recordChange(POSITION, this, position);
            this.position = position;
        }

        /** The time signature, such as "6/8". */
        public String timeSignature() {
            return timeSignature;
        }

        /** The time signature, such as "6/8". */
        public void setTimeSignature(String timeSignature) {
            recordChange(TIME_SIGNATURE, this, timeSignature);
            this.timeSignature = timeSignature;
        }

        /** Whether record is on. */
        public boolean recording() {
            return recording;
        }

        public boolean punchIn() {
            return punchIn;
        }

        public boolean punchOut() {
            return punchOut;
        }

        public boolean overdubWhenRecording() {
            return overdub;
        }

        private double loopStart;
        private double loopEnd;

        /** Makes the loop run from start to end, in beats. */
        public void setLoopRange(double start, double end) {
            // Sets the loop bounds, then, with record on, records the part of the loop that lies
            // inside the punch range. Example: loop 0 to 16 with punch in at 4 and punch out at 12
            // records 4 to 12; with punch off the whole loop is recorded. An empty or reversed
            // range records nothing.
            setLoopStart(start);
            setLoopEnd(end);
            double from = punchIn ? Math.max(start, punchStart) : start;
            double to = punchOut ? Math.min(end, punchEnd) : end;
            // Only the record flag is checked here, not isPlaying; the recording goes through the
            // document this transport sits under.
            if (recording && to > from)
                ancestor(Document.class).recordTakes(from, to);
        }

        private void setLoopStart(double loopStart) {
            recordChange(LOOP_START, this, loopStart);
            this.loopStart = loopStart;
        }

        private void setLoopEnd(double loopEnd) {
            recordChange(LOOP_END, this, loopEnd);
            this.loopEnd = loopEnd;
        }

        /** The engine plays a document; this build has none, so the transport stands. */
        public boolean isPlaying() {
            return false;
        }

        /** The play position, in beats. */
        public double position() {
            return position;
        }

        /** The cue markers of the document's timeline. */
        public MarkerList getCueMarkerTimeline() {
            return ancestor(Document.class).timeline().markers();
        }
    }

    /** The transport's pitch: its key lane. */
    public record Pitch(KeyLane lane) {
        public KeyLane getLane() {
            return lane;
        }
    }

    /** The key's parameters: its root key (one of the octave's twelve slots) and its scale. */
    public record KeyLane(ButtonRef root, ButtonRef scale) {
        public ButtonRef getSlots() {
            return root;
        }

        public ButtonRef getScale() {
            return scale;
        }
    }

    /** The document's tracks. */
    public TrackList getTracks() {
        return trackList;
    }

    /** Same as getTracks: the document's content. */
    public TrackList getContent() {
        return trackList;
    }

    /** Same as getSelections().getItemSelection(). */
    public ItemSelection getSelection() {
        return getSelections().getItemSelection();
    }

    /** The automation laid out along a track's timeline (see TrackList.getFirstClip). */
    public ClipEvents getEventsFor(unnamed.TimelineRef clip) {
        // Casts the clip to a track's lanes, so any other kind of clip throws ClassCastException.
        return new ClipEvents(((SelectionItem.Lanes) clip).track());
    }

    /** The automation along the clip of a track: the track's lane of its main parameter (its volume). */
    public record ClipEvents(SelectionItem track) {
        public unnamed.AutomationLane getEventTimeline() {
            // The lane is looked up for the track's default parameter.
            return track.getLane(track.getParameters().getDefault());
        }
    }

    @Override
    public TrackList getTrackList() {
        return getTracks();
    }

    @Override
    public Timeline getTimeline() {
        return timeline();
    }

    /** The id of the document, the root of its tree. */
    @Override
    public int getRootId() {
        return getId();
    }

    /** Same as getTracks. */
    public TrackList getTrackBank() {
        return trackList;
    }

    /**
     * A new document called name, made in the session: no tracks yet, and its own until it is
     * opened, so the thread that calls this may build it.
     */
    public static Document create(String sessionId, String name) {
        // The creating thread is stored as the building thread. Until open() the tree treats that
        // thread as the event thread, and endAction writes no recovery copy.
        Document document = new Document(name, new Arrangement(List.of(), new SelectionItem("Master", false, List.of(), List.of())),
                Thread.currentThread());
        document.sessionId = sessionId;
        return document;
    }

    /** A new document called name, made outside any session; see {@link #create(String, String)}. */
    public static Document create(String name) {
        return create(null, name);
    }

    /** The document is opened: from now on it lives on the event thread. */
    public void open() {
        // From here on, isOnEventThread checks the event dispatch thread, isFinishedLoading is
        // true, and outermost actions write recovery copies.
        buildingThread = null;
    }

    @Override
    public void initialize() {
        super.initialize();
    }

    public Timeline timeline() {
        return timeline;
    }

    public void setId(UUID documentId) {
        this.documentId = documentId;
    }

    public String filePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /** The document has changes to save. */
    public void markDirty() {
        // Sets the outside-undo flag, which only markSaved clears.
        changedOutsideUndo = true;
    }

    public void setSaved(boolean saved) {
        if (saved)
            markSaved();
        else
            markDirty();
    }

    /** A temporary document is kept in the cache until it is saved somewhere. */
    public void setTemporary(boolean temporary) {
        this.temporary = temporary;
    }

    public boolean isTemporary() {
        return temporary;
    }

    public String title() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    /** The rekordbox library the document browses, or null. */
    public void setLibrary(RekordboxLibrary library) {
        this.library = library;
    }

    /** The search of the rekordbox library the document shows, or null. */
    @Override
    public RekordboxSearchSession getRekordboxSearchSession() {
        return searchSession;
    }

    /** The search of the rekordbox library the document shows, or null. */
    public RekordboxSearchSession searchSession() {
        return searchSession;
    }

    public void setSearchSession(RekordboxSearchSession searchSession) {
        this.searchSession = searchSession;
    }

    /** The tree of one document; it runs on the application's event thread. */
    private static final class ProjectTree extends DocumentTree {
        ProjectTree(Document root) {
            super(root, true, 0, 0, null);
        }

        @Override
        protected void onScopeChanged() {
        }

        @Override
        public boolean isOnEventThread() {
            // Read once into a local because the field is volatile and open() may clear it from
            // another thread. While it is set, only the building thread counts as the event
            // thread.
            Thread buildingThread = ((Document) getRoot()).buildingThread;
            return buildingThread != null ? Thread.currentThread() == buildingThread : Localizer.eventLoop().isEventDispatchThread();
        }

        @Override
        public void awaitUpdate() {
        }

        @Override
        protected void insertSubtree(Controller node) {
            super.insertSubtree(node);
        }
    }

    /** The document's root track group: its arrangement. */
    public GroupTrack getRootTrackGroup() {
        return arrangement;
    }

    /** The same as getRootTrackGroup. */
    public GroupTrack getRootGroup() {
        return arrangement;
    }

    /** What keeps the document's objects and gives them their ids: its tree. */
    public DocumentTree getObjectManager() {
        return tree;
    }

    /** The same as beginAction: the changes until endEvent are one undo step with the label. */
    public void beginEvent(String label, boolean keepSavedState) {
        beginAction(label, keepSavedState);
    }

    public void endEvent(boolean keepSavedState) {
        endAction(keepSavedState);
    }

    public Transport getTransport() {
        return transport;
    }

    public String getName() {
        return name;
    }

    public boolean isSaved() {
        return !hasUnsavedChanges();
    }

    /** A document is built before it is opened; once it is open it has finished loading. */
    public boolean isFinishedLoading() {
        return buildingThread == null;
    }

    /** The audio event timelines of the clips on the document's tracks, each once. */
    public TimelinePool getRealPool() {
        // A linked set, so a timeline shared by several clips is listed once, in first-seen order.
        // Clips whose events are null are skipped.
        final java.util.Set<unnamed.AudioEventTimeline> timelines = new java.util.LinkedHashSet<>();
        for (final SelectionItem track : getTracks().items())
            for (final unnamed.ParameterEvent clip : track.clips())
                if (clip instanceof final unnamed.ClipDraft audio && audio.getEvents(false) != null)
                    timelines.add(audio.getEvents(false));
        return new TimelinePool(List.copyOf(timelines));
    }

    /** The audio event timelines of the previews shown over the clips on the document's tracks (see NodeList). */
    public TimelinePool getDragAndDropPool() {
        // Collects every preview's timeline into a plain list, so duplicates stay. Events are
        // fetched with true here, where getRealPool passes false.
        final List<unnamed.AudioEventTimeline> timelines = new ArrayList<>();
        for (final SelectionItem track : getTracks().items())
            for (final unnamed.ParameterEvent clip : track.clips())
                if (clip instanceof final unnamed.ClipDraft audio)
                    for (final unnamed.ClipDraft preview : audio.getNodes().getItems())
                        timelines.add(preview.getEvents(true));
        return new TimelinePool(timelines);
    }

    /** Timelines of the document's audio events. */
    public record TimelinePool(List<unnamed.AudioEventTimeline> timelines) {
        public List<unnamed.AudioEventTimeline> getTimelines() {
            return timelines;
        }
    }

    public void undo() {
        undo.undo();
    }

    public void redo() {
        undo.redo();
    }

    /** What the window shows of the document. */
    public void setMode(DocumentMode mode) {
        this.mode = mode;
    }

    public DocumentMode getMode() {
        return mode;
    }

    /** Sets the tempo, in beats per minute, recorded for undo, and gives the tempo the document has now. */
    public double setTempo(double value) {
        // The change is recorded on the transport's TEMPO attribute before the tempo track is set.
        // The return value is read back from the track rather than taken from the argument.
        recordChange(Transport.TEMPO, transport, value);
        timeline.tempoTrack().setValue(value);
        return timeline.tempoTrack().getValue();
    }

    /**
     * The changes made from now to the end of the current event on the document's thread are one
     * undo step called label.
     */
    public void beginGroupedChange(String label, boolean keepSavedState) {
        // The action opens now, and endAction is posted to run later on the event loop. Every
        // change made before that runnable runs falls into this one undo step.
        beginAction(label, keepSavedState);
        Localizer.eventLoop().asyncExec(() -> endAction(keepSavedState));
    }

    /** Whether tracks can be put into group tracks. */
    public void setGroupingEnabled(boolean enabled) {
        groupingEnabled = enabled;
    }

    public boolean isGroupingEnabled() {
        return groupingEnabled;
    }

    public Selections getSelections() {
        return selections;
    }

    public DocumentFileManager getFileManager() {
        return fileManager;
    }

    /** Same as getDocumentContext. */
    public Context getContext() {
        return context;
    }

    public Context getDocumentContext() {
        return context;
    }

    /** Same as getDocumentContext: the document's undo history. */
    public Context getHistory() {
        return context;
    }

    private final Clipboard clipboard = new Clipboard();

    /** What the user copied in the session (the document). */
    public Clipboard getClipboard() {
        return clipboard;
    }

    /**
     * The graph of what processes the document's sound: each track's devices in order, a track
     * into the group that holds it, a track's output into the tracks that record it.
     */
    public ProcessingGraph buildGraph(GraphClient client) {
        ProcessingGraph graph = new ProcessingGraph();
        // The master goes in with no output, and each top-level child sends into it. Example:
        // track A with devices d1 and d2 gives edges A to d1, d1 to d2, and d2 to the master.
        addToGraph(graph, arrangement.getMasterTrack(), null);
        for (SelectionItem track : arrangement.getChildren())
            addToGraph(graph, track, arrangement.getMasterTrack());
        return graph;
    }

    /**
     * Adds the track and chains its devices in order. The last device, or the track itself when it
     * has none, sends to output. Groups recurse with themselves as their children's output.
     */
    private void addToGraph(ProcessingGraph graph, SelectionItem track, SelectionItem output) {
        graph.addVertex(track);
        Object last = track;
        for (Object device : track.deviceChain().devices()) {
            graph.addEdge(last, device);
            last = device;
        }
        if (output != null)
            graph.addEdge(last, output);
        InputRoute input = track.inputSelection().selectedAudioSource();
        // A track that takes its audio input from another track gets an edge from that track, so
        // the recorded track comes after its source.
        if (input != null)
            graph.addEdge(input.track(), track);
        if (track instanceof GroupItem group)
            for (SelectionItem child : group.getChildren())
                addToGraph(graph, child, group);
    }

    /**
     * Starts playing the document in the application's audio engine and tells listener when it
     * runs, then the engine-ready listeners; without a connected engine, listener is told why not.
     */
    public void activateEngine(AsyncTaskCompletedListener listener) {
        AudioEngine engine = Application.get().engine();
        // An already active document skips activation and goes straight to telling the listeners.
        if (engineRoute == null) {
            if (!engine.isConnected()) {
                // With no engine connected, the listener gets the error and the engine-ready
                // listeners keep waiting.
                listener.onError(new IllegalStateException("no audio engine is connected"));
                return;
            }
            try {
                engineRoute = engine.activate(this);
            } catch (IOException e) {
                listener.onError(e);
                return;
            }
        }
        listener.taskCompleted();
        // The list is copied and cleared before any call, so a listener added during the callbacks
        // waits for the next activation instead of changing the list being walked.
        List<AsyncTaskCompletedListener> ready = new ArrayList<>(engineReadyListeners);
        engineReadyListeners.clear();
        ready.forEach(AsyncTaskCompletedListener::taskCompleted);
    }

    /**
     * The engine records the range from start to end (in beats) on each armed track: each take, a
     * file the engine writes, becomes an audio clip of its track over the range, its audio event
     * warped by the markers the engine wrote into the file: the range's start and end, and each
     * quarter beat the tempo changes next to. A take the engine fails to write shows an error
     * notice and keeps the markers asked for. A range longer than the arranger's loop, when it
     * loops, is recorded over its passes: the take runs the whole range and its clip covers the
     * loop. A document that runs in no engine records nothing.
     */
    void recordTakes(double start, double end) {
        // Without a route there is no engine to record into.
        if (engineRoute == null)
            return;
        Timeline.TempoTrack tempo = timeline().tempoTrack();
        List<WarpMarker> markers = new ArrayList<>();
        // Visits each quarter beat strictly after start and before end; floor(start*4+1)/4 gives
        // the first one, e.g. start 1.1 or 1.0 both give 1.25. A marker goes at each quarter beat
        // whose tempo differs from the quarter before or after, as beats and seconds counted from
        // start.
        for (double beat = Math.floor(start * 4.0 + 1.0) / 4.0; beat < end; beat += 0.25)
            if (tempo.valueAt(beat - 0.25) != tempo.valueAt(beat) || tempo.valueAt(beat) != tempo.valueAt(beat + 0.25))
                markers.add(new WarpMarker(beat - start, tempo.secondsAt(beat) - tempo.secondsAt(start)));
        // The range's start marker (0 beats, 0 seconds) goes first and its end marker last,
        // framing the tempo-change markers.
        markers.add(0, new WarpMarker(0.0, 0.0));
        markers.add(new WarpMarker(end - start, tempo.secondsAt(end) - tempo.secondsAt(start)));
        MarkerList loop = timeline().markers();
        // Records looped when the loop is on and the range is longer than the loop. Example: loop
        // 4 to 8 with range 0 to 12 makes a take spanning 12 beats, but its clip covers 4 to 8.
        boolean inLoop = loop.isLoopEnabled() && end - start > loop.getLoopEnd() - loop.getLoopStart();
        for (SelectionItem track : armedTracks(arrangement, new ArrayList<>())) {
            // Each take starts at 0 and spans the whole range, even when its clip covers only the
            // loop.
            AudioEvent take = new AudioEvent(0.0, end - start, 0.0);
            AudioEngine engine = Application.get().engine();
            // Starts as the markers asked for, and is replaced by the markers read back from the
            // written file only if recording and reading both succeed.
            WarpMarkers written = new WarpMarkers(markers);
            try {
                // The take's file is named after the document and the track. A failure here or in
                // record skips reading the markers back.
                take.setSample(AudioFile.recording(engine.newTake(name + " - " + track.name())));
                engine.record(engineRoute, take.getSample(), written, track.recordWriteError());
                written = SampleFile.open(FileEntry.forFile(take.getSample().getFile())).getMetadata().getWarpMarkers();
            } catch (IOException e) {
                // A failure adds a notice and shows it; the clip is still made below, with the
                // markers asked for.
                notices.add(new NotificationType("Recording " + track.name() + " failed: " + e.getMessage()));
                notices.getLast().show();
            }
            take.setWarpEvents(WarpEventList.of(written));
            ClipDraft clip = inLoop ? ClipDraft.create(loop.getLoopStart(), loop.getLoopEnd() - loop.getLoopStart())
                    : ClipDraft.create(start, end - start);
            clip.setName(track.name());
            clip.getEvents(true).addEvent(take);
            track.clips().lanes().add(clip);
        }
    }

    /** Adds the armed tracks of the group, and of the groups in it, to armed. */
    private static List<SelectionItem> armedTracks(GroupTrack group, List<SelectionItem> armed) {
        // Works depth first, and an armed group is added before its children. Returning armed lets
        // the caller loop over the result directly.
        for (SelectionItem track : group.getChildren()) {
            if (track.armed())
                armed.add(track);
            if (track instanceof GroupTrack inner)
                armedTracks(inner, armed);
        }
        return armed;
    }

    /** Stops playing the document in the engine; a document that runs in none is stopped at once. */
    public void deactivateEngine(AsyncTaskCompletedListener listener) {
        // The route is cleared before the engine is asked, so even if deactivation fails the
        // document no longer counts as active; the listener then gets the error.
        AudioEngine.Route route = engineRoute;
        engineRoute = null;
        if (route != null) {
            try {
                Application.get().engine().deactivate(route);
            } catch (IOException e) {
                listener.onError(e);
                return;
            }
        }
        listener.taskCompleted();
    }

    /** True when the engine has everything it needs to play the document: while it runs it. */
    public boolean isEngineReady() {
        return engineRoute() != null;
    }

    /** Tells listener when the document becomes ready in the engine. */
    public void addEngineReadyListener(AsyncTaskCompletedListener listener) {
        // Kept until the next successful activateEngine; a listener added while the document is
        // already active is not called now.
        engineReadyListeners.add(listener);
    }

    /** True while devices of the document wait for their Nitro code to be compiled: none hold Nitro code here. */
    public boolean needsNitroCompilation() {
        return false;
    }

    /** Tells listener when the document's Nitro code is compiled; with none to compile, at once. */
    public void addNitroCompilationListener(AsyncTaskCompletedListener listener) {
        // needsNitroCompilation returns false, so the listener is told at once.
        if (!needsNitroCompilation())
            listener.taskCompleted();
    }

    /** What is selected in the document, and what its editors show. */
    public final class Selections {
        private final ItemSelection itemSelection = new ItemSelection(Document.this);
        private final SlotOrSceneSelection slotOrSceneSelection = new SlotOrSceneSelection(Document.this);
        private final EditorSelection arrangerEditorSelection = new EditorSelection();
        private final EditorSelection detailEditorSelection = new EditorSelection();
        private final EditorSelection alternateDetailEditorSelection = new EditorSelection();

        /** The selected tracks and items. */
        public ItemSelection getItemSelection() {
            return itemSelection;
        }

        /** The selected launcher slots and scenes. */
        public SlotOrSceneSelection getSlotOrSceneSelection() {
            return slotOrSceneSelection;
        }

        public EditorSelection getArrangerEditorSelection() {
            return arrangerEditorSelection;
        }

        public EditorSelection getDetailEditorSelection() {
            return detailEditorSelection;
        }

        public EditorSelection getAlternateDetailEditorSelection() {
            return alternateDetailEditorSelection;
        }
    }

    /** What an editor of the document shows: its target, or null. */
    public final class EditorSelection implements unnamed.ArrangerEditorSelection {
        private Object target;

        /** The document's detail editor, whose selections the detail editor selections are. */
        public unnamed.ClipEditor getEditor() {
            // Every editor selection returns the same clip editor, taken from the document's
            // editors.
            return getEditors().getClipEditor();
        }

        public Object getTarget() {
            return target;
        }

        public void setTarget(Object target) {
            this.target = target;
        }
    }

    /** The document's context: its undo history and the samples it holds for the engine. */
    public final class Context {
        public UndoHelper getUndoHistory() {
            return undo;
        }

        /** What a drag from the document is owned by: the application's display. */
        public com.drarovan.windowing_system.Display getDragContext() {
            return com.drarovan.flt.app.StudioApp.instance().getDisplay();
        }

        /** Same as getUndoHistory. */
        public UndoHelper getUndoStack() {
            return undo;
        }

        /**
         * Lets go of the samples loaded for the engine. The document runs in no engine here, so it
         * holds none.
         */
        public void releaseSamples() throws InterruptedException {
        }
    }

    /** Whether a track of the document, grouped or not, holds an audio clip. */
    public boolean hasAudioClips() {
        return hasAudioClips(arrangement.items());
    }

    private static boolean hasAudioClips(List<SelectionItem> tracks) {
        // Stops at the first audio clip found, checking a track's own clips before a group's
        // children.
        for (SelectionItem track : tracks) {
            for (unnamed.ParameterEvent clip : track.clips())
                if (clip instanceof unnamed.ClipDraft)
                    return true;
            if (track instanceof GroupItem group && hasAudioClips(group.getChildren()))
                return true;
        }
        return false;
    }

    private final ArrangerView arrangerView = new ArrangerView();

    /** The time selection of the document's arranger. */
    public unnamed.ArrangerTimeSelection getTimeSelection() {
        return getArrangerView().getArranger().getTimeSelection();
    }

    /** The arranger as the document's window shows it. */
    public ArrangerView getArrangerView() {
        return arrangerView;
    }

    /** The tracks the arranger shows, as main tracks. */
    public Arrangement getMainTrackGroup() {
        return arrangement;
    }

    private final ArrangerSelection arrangerSelection = new ArrangerSelection(this);

    public ArrangerSelection getArrangerSelection() {
        return arrangerSelection;
    }

    /** The arranger view of a document. */
    public final class ArrangerView {
        private final Arranger arranger = new Arranger();

        public Arranger getArranger() {
            return arranger;
        }

        /** The editor settings the arranger's edits run under (see Editors.getArrangerSelection). */
        public unnamed.ParameterTarget getParameterTarget() {
            // All three getters return the arranger selection of the document's editors.
            return editors.getArrangerSelection();
        }

        public unnamed.ParameterTarget getTarget() {
            return getParameterTarget();
        }

        /** A render of a track runs under the arranger's parameter target (see ChangeBatch). */
        public unnamed.ParameterTarget getTopOwner() {
            return getParameterTarget();
        }
    }

    /** The arranger of a document: its time selection. */
    public final class Arranger {
        private final unnamed.ArrangerTimeSelection timeSelection = new unnamed.ArrangerTimeSelection(Document.this);

        public unnamed.ArrangerTimeSelection getTimeSelection() {
            return timeSelection;
        }

        /** The arranger's time selection, in beats, as a range (with a flat curve over it). */
        public unnamed.TimeRange getTimeRange() {
            // Takes the selection's position as its end, so the range starts length beats before
            // it. Example: position 8 with length 2 gives a range from 6 to 8.
            double length = timeSelection.getSelectionLength();
            return unnamed.TimeRange.create(timeSelection.getPosition() - length, length, new unnamed.AutomationCurve(unnamed.TimeBase.BEATS));
        }
    }

    private final Editors editors = new Editors(this);

    public Editors getEditors() {
        return editors;
    }

    /** The document's editors (the same as getEditors). */
    public Editors getEditor() {
        return editors;
    }

    /** The container of the document's tracks: its arrangement. */
    public Arrangement getTrackContainer() {
        return arrangement;
    }

    /** Deletes the tracks (or group tracks) from their groups, as one undo step. */
    public void deleteTracks(java.util.Collection<? extends com.drarovan.flt.document.core.iface.TrackNode> tracks) {
        performAction("Delete Tracks", () -> {
            // All deletions form one undo step. Each node is cast to SelectionItem, and one whose
            // parent is neither the arrangement nor a group is left where it is.
            for (com.drarovan.flt.document.core.iface.TrackNode node : tracks) {
                final SelectionItem track = (SelectionItem) node;
                if (track.getParentGroup() instanceof Arrangement group)
                    group.deleteTrack(track);
                else if (track.getParentGroup() instanceof GroupItem group)
                    group.deleteChild(track);
            }
        });
    }

    /** Puts child under owner in slot and gives it its id in owner's document, if any. */
    public static void adopt(ModelRef owner, String slot, Controller child) {
        // The parent is set first; then, if owner is in a document, the child and its subtree are
        // registered there. Outside a document the child only gets its parent.
        child.setParent(slot, owner);
        final Document document = owner.ancestor(Document.class);
        if (document != null)
            document.register(child);
    }

    /**
     * The objects taken out of the document that undo can put back: they have no parent, but stay
     * in its tree, with their ids.
     */
    private final List<Controller> deletedNodes = new ArrayList<>();

    /**
     * Takes node out of owner and keeps it in owner's document for undo to put back; outside a
     * document it is only taken out.
     */
    public static void keepDeleted(ModelRef owner, Controller node) {
        // The node is kept before it loses its parent. The deleted list is one of the document's
        // child contexts, so the node stays in the tree.
        final Document document = owner.ancestor(Document.class);
        if (document != null)
            document.deletedNodes.add(node);
        node.setParent(null, null);
    }

    /** Whether node, or an object that holds it, was taken out of its document (kept for undo or not). */
    public static boolean isDeleted(Controller node) {
        Controller top = node;
        // Walks up to the topmost holder; anything whose top is not a Document has been taken out,
        // whether it is kept in deletedNodes or not. A document itself counts as not deleted.
        while (top.getParent() != null)
            top = top.getParent();
        return !(top instanceof Document);
    }

    /**
     * Sets owner's children, kept in slot, to wanted (undo, redo): a child taken out is kept for
     * undo (see keepDeleted), one put back is taken back from those kept.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ModelRef> void restoreChildren(ModelRef owner, String slot, List<T> children, List<?> wanted) {
        // Works from a copy because children is cleared below. Example: old a, b, c and wanted c,
        // d: a and b are kept as deleted, c stays, d is taken back from the deleted nodes, and the
        // list ends as c, d.
        final List<T> oldChildren = List.copyOf(children);
        for (T child : oldChildren)
            if (!wanted.contains(child))
                keepDeleted(owner, child);
        children.clear();
        for (Object wantedChild : wanted) {
            final T child = (T) wantedChild;
            children.add(child);
            // Every wanted child is re-parented in the new order, including those that were
            // already there.
            child.setParent(slot, owner);
            if (!oldChildren.contains(child))
                takeBackDeleted(owner, child);
        }
    }

    /** Takes node, which owner puts back, from those its document keeps for undo. */
    public static void takeBackDeleted(ModelRef owner, Controller node) {
        final Document document = owner.ancestor(Document.class);
        if (document != null)
            document.deletedNodes.remove(node);
    }
}
