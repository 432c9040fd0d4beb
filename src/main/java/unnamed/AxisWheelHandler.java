/*
 * Turns wheel events into zoom steps or pixel zooms on one axis's slider of a ScrollableView,
 * centred on the event's coordinate along that axis.
 */
package unnamed;

import java.util.Objects;

public class AxisWheelHandler  extends ScrollHandler {

    private static final boolean $assertionsDisabled = !ScrollableView.class.desiredAssertionStatus();

    final ScrollableView owner;
    private final com.drarovan.base.geom.Orientation axis;

    protected AxisWheelHandler(ScrollableView view, com.drarovan.base.geom.Orientation orientation) {
        super(view);
        Objects.requireNonNull(view);

        owner = view;
        axis = orientation;
    }

    @Override
    public void onScroll(MouseWheelEvent event) {

        int delta;
        // When the UI reports an inverted wheel the sign flips, so an amount of 3 zooms as -3.
        if (Ui.getInstance().isWheelInverted()) {
            delta = -event.getAmount();
        } else {
            delta = event.getAmount();
        }

        ScrollUnit units = event.getUnit();

        if (units == ScrollUnit.STEPS) {
            owner.getSlider(axis).zoomSteps(delta, event.getCoordinate(axis));

        } else {

            // Any unit other than STEPS is expected to be PIXELS, and the check runs only with
            // assertions enabled.
            if (!$assertionsDisabled && !DebugChecks.check(units == ScrollUnit.PIXELS)) throw new AssertionError();

            owner.getSlider(axis).zoomPixels(delta, event.getCoordinate(axis));
        }

    }
}
