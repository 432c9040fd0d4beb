/*
 * Every pointer hook has an empty default, so a subclass overrides only the events it needs;
 * getTarget and getHost are the only members it must supply. click goes straight to handleClickAt,
 * with no press or release calls. isDragEnabled answers false until it is overridden, so by
 * default no drag ever starts.
 */
package unnamed;

/**
 * A pointer gesture on a widget (its target): handed the press, the drags, the release or a cancel,
 * and a click; by default each does nothing. A drag starts only where isDragEnabled allows it, with
 * the items the gesture collects.
 */
public abstract class AbstractGesture {
    protected AbstractGesture() {
    }

    /** The widget the gesture works on. */
    protected abstract BaseObject getTarget();

    /** Where the target is shown: its layout direction gives the modifier keys' meaning. */
    protected abstract GestureHost getHost();

    public void handlePress(final PressEvent event) {
    }

    public void handleDrag(final DragEvent event) {
    }

    public void handleRelease(final ReleaseEvent event) {
    }

    public void handleCancel(final CancelEvent event) {
    }

    protected void handleClickAt(final double x, final double y) {
    }

    /** A press and a release at one place, with no drag between them. */
    public final void click(final double x, final double y) {
        handleClickAt(x, y);
    }

    protected boolean isDragEnabled(final DragCheck check) {
        return false;
    }

    protected void collectSelection(final SelectionCollector collector) {
    }
}
