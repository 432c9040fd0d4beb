/*
 * A base input handler bound to one scrollable view. Every hook does nothing and releases report
 * no action, and the handler is enabled and never moving unless a subclass overrides these.
 */
package unnamed;

/**
 * Input handler of a scrollable view for the wheel and for touch-pointer drags. Each kind of input
 * is ignored unless a subclass handles it.
 */
public abstract class ScrollHandler {
    private final ScrollableView target;

    protected ScrollHandler(ScrollableView target) {
        this.target = target;
    }

    public ScrollableView getTarget() {
        return target;
    }

    public void onScroll(MouseWheelEvent event) {
    }

    public void handlePress(DragStartEvent event) {
    }

    public void handleDrag(DragMoveEvent event) {
    }

    public DragResult handleRelease(ReleaseEvent event) {
        // By default the release changed nothing.
        return DragResult.HAD_NO_ACTION;
    }

    /** Forgets the pointers of an interrupted gesture. */
    public void reset() {
    }

    public boolean isEnabled() {
        return true;
    }

    /** Whether a gesture is moving the view. */
    public boolean isMoving() {
        return false;
    }
}
