/*
 * Pairs a selection with a handler; startDrag passes both the selection and canDrop's answer to
 * that handler, and subclasses override canDrop to refuse drops.
 */
package unnamed;

/** Where the drag of a selection starts: the handler begins it, with whether a drop is allowed. */
public class SelectionDragSource {
    private final ItemSelection selection;
    private final DragStartHandler dragStartHandler;

    public SelectionDragSource(final ItemSelection selection, final DragStartHandler dragStartHandler) {
        this.selection = selection;
        this.dragStartHandler = dragStartHandler;
    }

    /** A selection may be dropped unless a subclass refuses it. */
    protected boolean canDrop() {
        return true;
    }

    public void startDrag() {
        // canDrop is asked again at every drag start, so a subclass's answer may change between
        // drags.
        dragStartHandler.startDrag(selection, canDrop());
    }
}
