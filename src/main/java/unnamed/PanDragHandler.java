/*
 * Pans a ScrollableView by dragging. A press records the pointer in the view's local coordinates
 * and picks one horizontal and one vertical slider. Each drag then scrolls both sliders by the
 * pointer's movement since the previous event, and releasing the last button calls finish. When
 * only one of the view's own sliders is enabled, the other axis comes from a slider found from the
 * view's owner, so the drag can also move an enclosing view.
 */
package unnamed;

import com.drarovan.base.geom.DoublePoint;

import java.util.Objects;

public class PanDragHandler extends DragHandler {

    static final boolean assertionsDisabled = !ScrollableView.class.desiredAssertionStatus();

    final ScrollableView owner;

    private DoublePoint startPoint;

    private ScrollSlider horizontalSlider;

    private ScrollSlider verticalSlider;


    protected PanDragHandler(ScrollableView view) {
        Objects.requireNonNull(view);

        owner = view;
    }

    @Override
    public com.drarovan.windowing_system.Cursor getCursor(double x, double y, ModifierKeys modifiers) {
        return Ui.PAN_CURSOR;
    }

    @Override
    public void onPressed(MousePressEvent event) {

        // Only a press while startPoint is null sets up the sliders, so later presses, such as a
        // second button, keep the current start point.
        if (startPoint == null) {

            startPoint = CoordinateUtils.toLocalPoint(owner, event.getPosition(), owner.getRoot());

            boolean isSecondSliderLocked = owner.horizontalSlider.isEnabled();
            boolean isSecondSliderUnlocked = owner.verticalSlider.isEnabled();

            horizontalSlider = owner.horizontalSlider;
            verticalSlider = owner.verticalSlider;

            // If no matching slider is found, the view's own disabled slider is kept for that
            // axis.
            if (isSecondSliderLocked && !isSecondSliderUnlocked) {

                ScrollSlider sliderControl = ScrollableView.findSlider(owner.getOwner(), com.drarovan.base.geom.Orientation.VERTICAL);

                if (sliderControl != null) {
                    verticalSlider = sliderControl;
                }

            } else if (isSecondSliderUnlocked && !isSecondSliderLocked) {

                ScrollSlider controlX = ScrollableView.findSlider(owner.getOwner(), com.drarovan.base.geom.Orientation.HORIZONTAL);

                if (controlX != null) {
                    horizontalSlider = controlX;
                }
            }

            if (!assertionsDisabled && !DebugChecks.check((horizontalSlider != null && verticalSlider != null))) throw new AssertionError();

            // Any running slider animations are stopped before the first scroll is applied.
            horizontalSlider.stopAnimation();
            verticalSlider.stopAnimation();
        }
    }

    @Override
    public void onDrag(MouseDragEvent event) {

        DoublePoint point = CoordinateUtils.toLocalPoint(owner, event.getPosition(), owner.getRoot());

        // Start minus current means that moving the pointer 10 pixels right scrolls by -10.
        double x = startPoint.getX() - point.getX();
        long horizontalOffset = Math.round(x);

        horizontalSlider.scrollBy(horizontalOffset);

        double y = startPoint.getY() - point.getY();
        // Rounding happens per event and the remainder is not carried, since startPoint moves to
        // the unrounded point.
        long verticalOffset = Math.round(y);

        verticalSlider.scrollBy(verticalOffset);

        // The next event scrolls by its own movement only.
        startPoint = point;
    }

    @Override
    public void onRelease(MouseReleaseEvent event) {

        if (!event.getButtons().anyPressed()) {
            finish();
        }
    }

    @Override
    public String getHelpText(double x, double y, ModifierKeys modifiers) {
        return Ui.translate("mouse.pan.desc");
    }

    @Override
    public boolean supportsDrag() {
        return true;
    }

    @Override
    public boolean isInertial() {
        return false;
    }
}
