/*
 * A single callback that starts dragging a selection, given a drop flag.
 */
package unnamed;

/** Begins the drag of a selection, told whether the selection may be dropped in the program. */
public interface DragStartHandler {
    void startDrag(ItemSelection selection, boolean canDrop);
}
