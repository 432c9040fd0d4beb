/*
 * Keeps no selection of its own: every read goes to the document's selected cells. Every change
 * builds a complete new list and hands it to selectCells in one call. Single clicks, toggle
 * clicks, shift ranges and select all all end that way, and open turns the tracks of the selected
 * slots into the clip editor's layers.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.GroupTrack;
import com.drarovan.ramona.core.ModelRef;

import java.util.ArrayList;
import java.util.List;

/**
 * The slots and scenes selected in a document's clip launcher. Each change of the selection is one
 * undo step (see {@link Document#selectCells}).
 */
public class SlotOrSceneSelection extends ItemSelection implements SelectionHandle {
    private final Document document;

    public SlotOrSceneSelection(Document document) {
        super(document);
        this.document = document;
    }

    @Override
    public List<ModelRef> getItems() {
        // Read fresh from the document on each call, so nothing here can go stale.
        return document.getSelectedCells();
    }

    @Override
    public int size() {
        return getItems().size();
    }

    @Override
    public Object getFirstSelected() {
        return getItems().isEmpty() ? null : getItems().get(0);
    }

    @Override
    public void clear() {
        document.selectCells(List.of());
    }

    /** Selects the cell too (a click with the toggle modifier); one already selected stays where it is. */
    @Override
    public void add(Object item) {
        // An item that is already selected leaves the selection untouched, so no undo step is
        // made; anything that is not a SlotOrScene throws ClassCastException at the cast.
        if (!getItems().contains(item)) {
            final List<ModelRef> cells = new ArrayList<>(getItems());
            cells.add((SlotOrScene) item);
            document.selectCells(cells);
        }
    }

    /** Selects the cell alone (a click). */
    public void select(SlotOrScene cell) {
        document.selectCells(List.of(cell));
    }

    /**
     * Adds the range from anchor to end (a click with shift): the cells of the scenes between them.
     * From a scene row, those of the anchor's row; ended on the row of a group that holds the
     * anchor's, that row gives way to the anchor's (one of two nested rows is kept) and the rest of
     * its group comes in: the rows of the tracks and groups beside each group on the way up. From a
     * slot, those of every launcher row between the two, the rows of the groups crossed included.
     */
    public void addRange(SlotOrScene anchor, SlotOrScene end) {
        final List<LauncherSlots> rows = document.getLauncherRows();
        // The scene span is inclusive and does not depend on click order: an anchor at scene 4 and
        // an end at scene 1 give scenes 1 to 4.
        final int from = Math.min(anchor.getScene(), end.getScene());
        final int to = Math.max(anchor.getScene(), end.getScene());
        // By default, only the anchor's own row is swept.
        List<LauncherSlots> swept = List.of(anchor.getSlots());
        if (anchor instanceof SceneRow row && end instanceof SceneRow outer && row.getOwnerGroup() != outer.getOwnerGroup()) {
            final List<LauncherSlots> beside = new ArrayList<>(swept);
            // Each step up adds the rows of the current group's siblings in its parent. The walk
            // stops with those rows once the parent is the end's group; if it never is, only the
            // anchor's row is swept.
            for (GroupTrack group = row.getOwnerGroup(); group instanceof SelectionItem inner && inner.getParentGroup() != null;
                    group = inner.getParentGroup()) {
                for (SelectionItem sibling : inner.getParentGroup().getChildren())
                    if (sibling != inner)
                        beside.add(sibling.getLauncherSlots());
                if (inner.getParentGroup() == outer.getOwnerGroup()) {
                    swept = beside;
                    break;
                }
            }
        } else if (!(anchor instanceof SceneRow) && rows.contains(end.getSlots())) {
            final int first = rows.indexOf(anchor.getSlots());
            final int last = rows.indexOf(end.getSlots());
            swept = rows.subList(Math.min(first, last), Math.max(first, last) + 1);
        }
        // Starts from the current selection and appends only cells not yet in it, row by row and
        // then scene by scene, so cells already selected keep their places.
        final List<ModelRef> cells = new ArrayList<>(getItems());
        for (LauncherSlots row : swept)
            for (int scene = from; scene <= to; scene++)
                if (!cells.contains(row.get(scene)))
                    cells.add(row.get(scene));
        document.selectCells(cells);
    }

    /** Selects every cell of the kind selected first (slots, or scene rows), slots when none is. */
    public void selectAll() {
        final Class<?> kind = getFirstSelected() instanceof SceneRow ? SceneRow.class : ClipLauncherSlot.class;
        // Copied because the arrangement's scene row is appended after the launcher rows.
        final List<LauncherSlots> rows = new ArrayList<>(document.getLauncherRows());
        rows.add(document.arrangement().getScenes());
        final List<ModelRef> cells = new ArrayList<>();
        for (LauncherSlots row : rows)
            for (SlotOrScene cell : row.getCells())
                if (kind.isInstance(cell))
                    cells.add(cell);
        document.selectCells(cells);
    }

    @Override
    public SelectionHandle getHandle() {
        return this;
    }

    /** Shows the tracks of the selected slots as the layers of the document's detail editor. */
    @Override
    public void open() {
        // Each slot's track is added once, in the order of its first selected slot; selected scene
        // rows add nothing.
        final List<SelectionItem> tracks = new ArrayList<>();
        for (ModelRef cell : getItems())
            if (cell instanceof ClipLauncherSlot slot && !tracks.contains(slot.getSlots().getParent()))
                tracks.add((SelectionItem) slot.getSlots().getParent());
        document.getEditors().getClipEditor().getLayers().show(tracks, document.getRootTrackGroup());
    }
}
