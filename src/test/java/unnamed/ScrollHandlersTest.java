/*
 * Drives the scroll handlers against a ScrollableView and reads back the sliders' offsets and
 * zoom. It covers touch drags with a threshold and a fling on release, two-finger spreading that
 * zooms around the fingers' centre, wheel steps, pages and pixels, wheel zoom about the pointer,
 * and mouse drags that pan or zoom. Each test builds its own view and handler and feeds events in
 * order.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.base.geom.Orientation;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ScrollHandlersTest {
    /**
     * Nanoseconds in a millisecond; event times below are written in milliseconds and multiplied
     * by this.
     */
    private static final long MS = 1_000_000L;

    /**
     * With animations finishing at once, the offsets and zoom reached by a fling are final when
     * asserted. The null check covers runs where no Localizer instance exists.
     */
    @BeforeAll
    static void animationsAtOnce() {
        if (Localizer.getInstance() != null)
            Localizer.getInstance().setAnimationsFinishImmediately(true);
    }

    /**
     * Builds a move of pointer id to x, with y fixed at 50 and the same point given twice. The
     * time is converted to nanoseconds, while the press time and the distance since the press are
     * passed as they are.
     */
    private static DragMoveEvent move(int id, double windowX, long ms, long downMs, double distance) {
        return new DragMoveEvent(id, windowX, 50, windowX, 50, ms * MS, downMs, distance);
    }

    @Test
    void touchDragPansThenFlingsOnAndSlowsToAStop() {
        ScrollableView view = new ScrollableView(100, 100, 1.0, 1000, 1000, false, false, 1, 1);
        DualAxisScrollHandler handler = new DualAxisScrollHandler(view, true);
        handler.handlePress(new DragStartEvent(1, 50, 50, 50, 50, 0, 0));
        handler.handleDrag(move(1, 40, 16, 0, 10));
        assertEquals(0, view.horizontalSlider.getOffset(), "under the drag threshold nothing moves");
        // At 40 px the drag starts and the whole movement counts: the finger went left from 50 to
        // 10, so the offset rises by the full 40.
        handler.handleDrag(move(1, 10, 50, 0, 40));
        assertEquals(40, view.horizontalSlider.getOffset(), "the content follows the finger");
        assertEquals(0, view.verticalSlider.getOffset());

        // Released at 750 px/s: the fling coasts on, slowing by friction 10/s, about 75 px further.
        assertEquals(DragResult.HAD_ACTION, handler.handleRelease(new ReleaseEvent(1, 5, 50, 5, 50, 60 * MS, 0)));
        long flung = view.horizontalSlider.getOffset() - 40;
        assertTrue(flung > 65 && flung < 80, "fling of " + flung);
        assertEquals(0, view.verticalSlider.getOffset());
    }

    @Test
    void spreadingTwoFingersZoomsInAroundTheirCentre() {
        ScrollableView view = new ScrollableView(400, 100, 1.0, 4000, 100, true, false, 0.1, 10);
        DualAxisScrollHandler handler = new DualAxisScrollHandler(view, true);
        handler.handlePress(new DragStartEvent(1, 100, 50, 100, 50, 0, 0));
        handler.handlePress(new DragStartEvent(2, 200, 50, 200, 50, 10 * MS, 10));
        // The first move opens the pinch at a span of 200 with centre 200, where offset 0 and zoom
        // 1 put the value 200. The second move doubles the span to 400 and moves the centre to
        // 300.
        handler.handleDrag(move(2, 300, 150, 10, 100));
        handler.handleDrag(move(2, 500, 200, 10, 300));

        ScrollSlider slider = view.horizontalSlider;
        assertEquals(0.5, slider.getZoom(), 1e-9, "the span doubled from 200 to 400");
        assertEquals(200, slider.positionToValue(slider.getOffset() + 300), 1e-9,
                "the value under the fingers' centre stays there");
    }

    @Test
    void wheelScrollsByNotchesPagesAndPixels() {
        ScrollableView view = new ScrollableView(100, 100, 1.0, 1000, 1000, false, false, 1, 1);
        AxisScrollHandler handler = new AxisScrollHandler(view, Orientation.HORIZONTAL);
        // Two notches scroll 80 px, so one notch is 40 px here; with shift, one notch is a page of
        // 100.
        handler.onScroll(new MouseWheelEvent(ScrollUnit.STEPS, 2, ModifierKeys.NONE, 0, 0));
        assertEquals(80, view.horizontalSlider.getOffset());
        handler.onScroll(new MouseWheelEvent(ScrollUnit.STEPS, 1, new ModifierKeys(true), 0, 0));
        assertEquals(180, view.horizontalSlider.getOffset(), "shift turns a page");
        handler.onScroll(new MouseWheelEvent(ScrollUnit.PIXELS, 3, new ModifierKeys(true), 0, 0));
        assertEquals(195, view.horizontalSlider.getOffset(), "shift makes pixels five times as many");
    }

    @Test
    void wheelZoomKeepsTheValueUnderThePointer() {
        ScrollableView view = new ScrollableView(100, 100, 1.0, 1000, 1000, true, false, 0.1, 10);
        ScrollSlider slider = view.horizontalSlider;
        slider.setOffset(200);
        new AxisWheelHandler(view, Orientation.HORIZONTAL)
                .onScroll(new MouseWheelEvent(ScrollUnit.STEPS, -2, ModifierKeys.NONE, 30, 0));
        // Two notches give zoom 0.64, which is 0.8 squared. The offset moves so that the value
        // 230, under the pointer at x 30, stays there within 1.
        assertEquals(0.64, slider.getZoom(), 1e-9);
        assertEquals(230, slider.positionToValue(slider.getOffset() + 30), 1.0);
    }

    private static MouseDragEvent mouseAt(double x, double y, double dx, double dy) {
        return new MouseDragEvent(new DoublePoint(x, y), new DoublePoint(x, y), new MouseButtons(1), dx, dy);
    }

    @Test
    void mouseDragPansBothAxesWithThePointer() {
        ScrollableView view = new ScrollableView(100, 100, 1.0, 1000, 1000, false, false, 1, 1);
        PanDragHandler handler = new PanDragHandler(view);
        view.addListener(handler);
        handler.press(new MousePressEvent(new DoublePoint(50, 50), new DoublePoint(50, 50), new MouseButtons(1)));
        // Each drag reports a move of -10 and -5. The content follows the pointer, so the offsets
        // rise by 10 and 5 each time, reaching 20 and 10.
        handler.drag(mouseAt(40, 45, -10, -5));
        handler.drag(mouseAt(30, 40, -10, -5));
        assertEquals(20, view.horizontalSlider.getOffset());
        assertEquals(10, view.verticalSlider.getOffset());
    }

    @Test
    void zoomPanDragAcrossTheAxisZoomsAroundThePressedValue() {
        ScrollableView view = new ScrollableView(400, 100, 1.0, 4000, 100, true, false, 0.1, 10);
        ZoomPanHandler handler = new ZoomPanHandler(view, Orientation.HORIZONTAL);
        view.addListener(handler);
        handler.press(new MousePressEvent(new DoublePoint(100, 50), new DoublePoint(100, 50), new MouseButtons(1)));
        // Dragging 40 px up from the press gives zoom 2 to the power -0.4, a halving per 100 px.
        // The value 100 pressed at x 100 stays under the pointer within half a unit.
        handler.drag(mouseAt(100, 10, 0, -40));
        ScrollSlider slider = view.horizontalSlider;
        assertEquals(Math.pow(2, -0.4), slider.getZoom(), 1e-9, "dragging up zooms in");
        assertEquals(100, slider.positionToValue(slider.getOffset() + 100), 0.5);
        handler.release(new MouseReleaseEvent(new DoublePoint(100, 10), new DoublePoint(100, 10), new MouseButtons(0)));
    }
}
