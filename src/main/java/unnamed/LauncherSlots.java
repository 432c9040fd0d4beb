/*
 * Holds one row of launcher cells indexed by scene. It grows on demand, with slots for a track or
 * scene rows for a group, and each new cell is linked to both this row and the row's parent. It
 * answers slot lookups, finds the latest clip end and checks that cells and clips sit where they
 * belong. When a clip is added it fills the first empty slot; add and addPending both end in
 * insertEvents.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.GroupTrack;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.ModelRef;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The launcher cells of one row, one a scene of the document: a track's slots, or a group's (and
 * the root group's) scene rows. The cells are children of the row's owner, which lists them.
 */
public class LauncherSlots extends ModelRef implements ViewHost, ClipSlots, LauncherLane {
    private static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("LauncherSlots", 44);

    /**
     * The list index is the scene number; the shown methods only ever append cells.
     */
    private final List<SlotOrScene> cells = new ArrayList<>();

    @Override
    public BaseDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    /** The track of the row (for a lane's slots, the lane's track); none for the scene column. */
    @Override
    public com.drarovan.flt.document.core.master.TrackModel getTrackLane() {
        return ancestor(SelectionItem.class);
    }

    /** The cells, in scene order. */
    public List<SlotOrScene> getCells() {
        return Collections.unmodifiableList(cells);
    }

    public SlotOrScene get(int scene) {
        return cells.get(scene);
    }

    /** The track's slot at the scene. */
    @Override
    public ClipLauncherSlot getSlot(int scene) {
        // Casts the cell, so callers use it on rows whose cells are slots.
        return (ClipLauncherSlot) cells.get(scene);
    }

    /** The track's slot at index, or null past the last one. */
    public ClipLauncherSlot slot(int index) {
        // Only the upper bound is checked: index 5 on a row of 5 cells gives null.
        return index < cells.size() ? getSlot(index) : null;
    }

    public int size() {
        return cells.size();
    }

    int indexOf(SlotOrScene cell) {
        return cells.indexOf(cell);
    }

    /**
     * Gives the row count cells, new ones at the end: scene rows for a group, else slots. They get
     * their ids in the document, if the row is in one.
     */
    public void setCount(int count) {
        // Only grows the row: a count at or below the current size leaves it unchanged. The cell
        // type follows the row's parent at the time each cell is made.
        while (cells.size() < count) {
            final SlotOrScene cell = getParent() instanceof GroupTrack ? new SceneRow() : new ClipLauncherSlot();
            // The back link is set before the cell joins the list and its parent, which is what
            // checkInvariants expects.
            cell.slots = this;
            cells.add(cell);
            cell.setParent("slots", getParent());
            final Document document = ancestor(Document.class);
            // Registers the cell only if the row is inside a document and its parent already
            // belongs to a registered tree; otherwise no id is given here.
            if (document != null && ((ModelRef) getParent()).getRegisteredTree() != null)
                document.register(cell);
        }
    }

    /** Where the last clip of the slots stops playing its content, in beats; 0 with no clip. */
    public double getMaxContentTime() {
        double end = 0.0;
        // Example: clips ending at 8.0 and 16.0 give 16.0; scene rows and empty slots are skipped.
        for (SlotOrScene cell : cells)
            if (cell instanceof ClipLauncherSlot slot && slot.getClip() != null)
                end = Math.max(end, slot.getClip().getEndTime());
        return end;
    }

    /** Whether the slots are as they should be (see checkInvariants). */
    public boolean isInvariantValid() {
        // Turns a thrown failure into false, for callers that only need a yes or no.
        try {
            checkInvariants();
            return true;
        } catch (InvariantFailedException e) {
            return false;
        }
    }

    /** Each cell is in this row, and each slot's clip in its slot. */
    @Override
    public void checkInvariants() throws InvariantFailedException {
        for (SlotOrScene cell : cells) {
            // Both links must agree: the cell's model parent is the row's parent, and its slots
            // reference is this row.
            if (cell.getParent() != getParent() || cell.getSlots() != this)
                throw new InvariantFailedException("a launcher cell is not in its row");
            if (cell instanceof ClipLauncherSlot slot && slot.getClip() != null && slot.getClip().getParent() != slot)
                throw new InvariantFailedException("a launcher clip is not in its slot");
        }
    }

    /** The lane's place among its track's lanes in the launcher: nothing reads it back, so it is not kept. */
    @Override
    public void setOrder(int order) {
    }

    /** Puts the clip into the first empty slot, as one undo step; with no empty slot nothing changes. */
    @Override
    public void insertEvents(ParameterEvent event, LaneContainerBase.Element editor) {
        // Scans from scene 0, so the lowest empty scene gets the clip.
        for (int i = 0; i < size(); i++) {
            if (slot(i).getClip() == null) {
                slot(i).setClip(event);
                return;
            }
        }
    }

    @Override
    public void addPending(SlotContent content, TrackContext context) {
        add(content, context);
    }

    @Override
    public void add(SlotContent content, TrackContext context) {
        // Passes no editor; content must be a ParameterEvent, or the cast fails.
        insertEvents((ParameterEvent) content, null);
    }
}
