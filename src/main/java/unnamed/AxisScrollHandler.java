/*
 * Scrolls one axis of a ScrollableView from mouse wheel events, applying each event to the slider
 * the view returns for that axis. Step events go to the slider's step scrolling, and pixel events
 * are scaled and applied as a direct scroll.
 */
package unnamed;

import java.util.Objects;

public class AxisScrollHandler extends ScrollHandler {

    private static final boolean $assertionsDisabled = !ScrollableView.class.desiredAssertionStatus();
    final ScrollableView owner;

    private final com.drarovan.base.geom.Orientation axis;


    public AxisScrollHandler(ScrollableView view, com.drarovan.base.geom.Orientation orientation) {
        super(view);

        Objects.requireNonNull(view);

        owner = view;
        axis = orientation;
    }

    @Override
    public void onScroll(MouseWheelEvent event) {

        ScrollSlider slider = owner.getSlider(axis);
        slider.stopAnimation();

        // Shift is passed on for step events, but for pixel events it multiplies the scaled amount
        // by 5, so 12 becomes 60.
        if (event.getUnit() == ScrollUnit.STEPS) {

            slider.scrollSteps(event.getAmount(), event.getModifiers().isShiftDown(), owner.getScaleFactor());

        } else {

            if (!$assertionsDisabled && !DebugChecks.check(event.getUnit() == ScrollUnit.PIXELS)) throw new AssertionError();

            long pixel = owner.scalePixels(event.getAmount());

            if (event.getModifiers().isShiftDown()) {
                pixel *= 5L;
            }

            slider.scrollBy(pixel);
        }
    }
}
