/*
 * Base for launcher cells, which find their document through their ancestors and their scene by
 * their position in their row.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.ramona.core.ModelRef;

/**
 * A cell of the clip launcher: a track's slot at a scene ({@link ClipLauncherSlot}), or a group's
 * row at a scene ({@link SceneRow}; the root group's rows are the scenes). Slots and scenes are
 * selected in the document's {@link SlotOrSceneSelection}.
 */
public abstract class SlotOrScene extends ModelRef implements LaneSlot {
    /** The document the cell is in, or null. */
    public Document getDocument() {
        return ancestor(Document.class);
    }

    /**
     * Package-private and set from outside; getSlots and getScene read it as it is.
     */
    LauncherSlots slots;

    /** The cells of the cell's row, one a scene. */
    public LauncherSlots getSlots() {
        return slots;
    }

    /** The index of the cell's scene. */
    public int getScene() {
        // The scene index is the cell's position in its row, as the row's indexOf finds it on each
        // call.
        return getSlots().indexOf(this);
    }
}
