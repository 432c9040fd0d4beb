/*
 * Builds the arranger's horizontal time axis as a scrollable view and wires its input. The
 * constructor sets the starting zoom, adds a wheel handler on the horizontal axis and installs
 * ZoomGesture as the gesture factory. Each gesture turns raw press, drag and release events into
 * mouse events for its own ZoomPanHandler, which does the zooming. The grid is only held and
 * handed out.
 */
package unnamed;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.base.geom.Orientation;
import com.drarovan.windowing_system.LayoutDirection;

/**
 * A project window's timeline, the arranger's time axis: a horizontal slider over the project's
 * length in beats, shown at a zoom in beats per pixel, which the wheel scrolls and a drag zooms
 * (ZoomPanHandler); it shows the arranger's grid, which edits step along and snap to while it is on.
 */
public class TimelineView extends ScrollableView {
    /** The zoom at first, 16 pixels a beat, and its limits, 256 pixels a beat to 1. */
    private static final double ZOOM = 1.0 / 16;
    private static final double MIN_ZOOM = 1.0 / 256;
    private static final double MAX_ZOOM = 1.0;

    private final Grid grid;

    public TimelineView(double beats, Grid grid) {
        super(0, 0, 1.0, beats, 0, true, false, MIN_ZOOM, MAX_ZOOM);
        this.grid = grid;
        horizontalSlider.setZoom(ZOOM, true, false);
        addListener(new AxisScrollHandler(this, Orientation.HORIZONTAL));
        setGestureFactory(ZoomGesture::new);
    }

    public Grid getGrid() {
        return grid;
    }

    /** A press, drag and release on the timeline, handed to a ZoomPanHandler: a drag up zooms in, down out. */
    private final class ZoomGesture extends AbstractGesture {
        private final ZoomPanHandler zoom = new ZoomPanHandler(TimelineView.this, Orientation.HORIZONTAL);
        /**
         * Last pointer position; press sets it, so a drag depends on a press having come first.
         */
        private DoublePoint at;

        ZoomGesture() {
            addListener(zoom);
        }

        @Override
        protected BaseObject getTarget() {
            return TimelineView.this;
        }

        @Override
        protected GestureHost getHost() {
            return () -> LayoutDirection::current;
        }

        @Override
        public void handlePress(PressEvent event) {
            at = new DoublePoint(event.getX(), event.getY());
            zoom.press(new MousePressEvent(at, at, new MouseButtons(1)));
        }

        @Override
        public void handleDrag(DragEvent event) {
            DoublePoint from = at;
            at = new DoublePoint(event.getX(), event.getY());
            // The delta is measured from the previous drag position, not from the press: a press
            // at y 20, then drags to 14 and 10, send dy -6 and then -4.
            zoom.drag(new MouseDragEvent(at, at, new MouseButtons(1), at.getX() - from.getX(), at.getY() - from.getY()));
        }

        @Override
        public void handleRelease(ReleaseEvent event) {
            // Release reuses the last press or drag position, not the release event's own
            // coordinates.
            zoom.release(new MouseReleaseEvent(at, at, new MouseButtons(0)));
        }
    }
}
