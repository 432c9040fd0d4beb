/*
 * Tracks one gesture's press point and latest pointer position across the widget's calls to press,
 * drag and release, and passes each event on to an overridable hook. The gesture ends only when a
 * subclass calls finish or cancel, because release alone does not end it. In this class both end
 * the same way: the press point is cleared, onStopped runs, and the handler removes itself from a
 * ScrollableView widget's listeners. The other methods are defaults that subclasses override for
 * cursors, help text and what the gesture allows.
 */
package unnamed;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.base.geom.Orientation;
import com.drarovan.graphics.GraphicsContext;
import com.drarovan.windowing_system.Cursor;
import com.drarovan.windowing_system.StandardCursor;

/**
 * One mouse drag gesture on a widget: the widget hands it the press, the moves and the releases
 * (press, drag, release); the handler ends the gesture with finish(), or it is cancelled, and
 * then leaves the widget.
 */
public abstract class DragHandler {
    private BaseObject component;
    private DoublePoint pressPosition;
    private DoublePoint lastPosition;

    protected DragHandler() {
    }

    void attach(BaseObject component) {
        this.component = component;
    }

    public BaseObject getComponent() {
        return component;
    }

    public final void press(MousePressEvent event) {
        // Only the first press of a gesture sets the origin; later presses before stop() keep it,
        // so distances stay measured from where the gesture started.
        if (pressPosition == null) {
            pressPosition = event.getPosition();
            lastPosition = pressPosition;
        }
        onPressed(event);
    }

    public final void drag(MouseDragEvent event) {
        // Updated before onDrag, so getDragDistance called inside the hook already includes this
        // move.
        lastPosition = event.getPosition();
        onDrag(event);
    }

    public final void release(MouseReleaseEvent event) {
        onRelease(event);
    }

    public void onPressed(MousePressEvent event) {
    }

    public void onDrag(MouseDragEvent event) {
    }

    public void onRelease(MouseReleaseEvent event) {
    }

    /** How far the pointer is from where the gesture's press was, along the axis. */
    protected double getDragDistance(Orientation axis) {
        if (pressPosition == null)
            return 0.0;
        // For example, pressed at (10, 20) with the last position at (35, 5): horizontal gives 25
        // and vertical gives 15; the direction of the movement is dropped.
        return axis.isHorizontal() ? Math.abs(lastPosition.getX() - pressPosition.getX())
                : Math.abs(lastPosition.getY() - pressPosition.getY());
    }

    /** Ends the gesture done. */
    protected void finish() {
        stop();
    }

    /** Ends the gesture undone. */
    protected void cancel() {
        stop();
    }

    private void stop() {
        // Cleared before onStopped, so getDragDistance returns 0 inside the hook and the next
        // press starts a new origin.
        pressPosition = null;
        onStopped();
        if (component instanceof ScrollableView view)
            view.removeListener(this);
    }

    protected void onStopped() {
    }

    protected void drawOverlay(GraphicsContext ctx) {
    }

    public Cursor getCursor(double x, double y, ModifierKeys modifiers) {
        return StandardCursor.ARROW;
    }

    /** The cursor while the pointer is captured. */
    public Cursor getAltCursor(double x, double y, ModifierKeys modifiers) {
        return getCursor(x, y, modifiers);
    }

    public String getHelpText(double x, double y, ModifierKeys modifiers) {
        return null;
    }

    public boolean supportsDrag() {
        return false;
    }

    /** Whether the content goes on moving after the release. */
    public boolean isInertial() {
        return true;
    }

    protected boolean allowsZoom() {
        return false;
    }

    protected boolean allowsFling() {
        return true;
    }

    protected boolean isHorizontalAllowed() {
        return true;
    }

    protected boolean isVerticalAllowed() {
        return true;
    }
}
