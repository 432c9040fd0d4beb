/*
 * Drags along one axis of a zoomable slider while keeping on screen the value that was under the
 * pointer at press time. A press records that anchor value and its distance from the slider
 * offset. During a drag, movement along the axis shifts that distance and movement across it calls
 * zoomBy, and after either the offset is recomputed so the anchor sits at the stored distance. The
 * overlay draws a highlight line at the anchor until the last button is released.
 */
package unnamed;

import java.util.Objects;

public class ZoomPanHandler extends DragHandler {

    private final com.drarovan.base.geom.Orientation axis;

    private final ScrollSlider control;

    /**
     * The value -1.0 marks that no gesture is active, and onPressed, onRelease and drawOverlay all
     * test for it.
     */
    private double anchorValue = -1.0;
    private double startOffset;
    /**
     * Distance along the axis from the slider offset to the anchor's position.
     */
    private double baseOffset;

    static final boolean $assertionsDisabled = !ScrollableView.class.desiredAssertionStatus();

    final ScrollableView owner;


    public ZoomPanHandler(ScrollableView view, com.drarovan.base.geom.Orientation orientation) {
        super();

        Objects.requireNonNull(view);

        owner = view;
        axis = orientation;

        control = view.getSlider(orientation);

        if (!$assertionsDisabled && !DebugChecks.check(control.isZoomable())) throw new AssertionError();

    }

    @Override
    protected void cancel() {
        super.cancel();

        control.stopAnimation();
    }

    @Override
    public com.drarovan.windowing_system.Cursor getCursor(double x, double y, ModifierKeys modifiers) {
        return Ui.ZOOM_PAN_CURSOR;
    }

    @Override
    public boolean supportsDrag() {
        return true;
    }

    @Override
    public String getHelpText(double x, double y, ModifierKeys modifiers) {
        return Ui.translate("mouse.zoom_pan.desc");
    }

    @Override
    public com.drarovan.windowing_system.Cursor getAltCursor(double x, double y, ModifierKeys modifiers) {
        return com.drarovan.windowing_system.StandardCursor.INVISIBLE;
    }

    @Override
    public void onPressed(MousePressEvent event) {

        if (anchorValue == -1.0) {

            control.beginGesture();

            startOffset = event.getCoordinate(axis);
            anchorValue = valueFromOffset(startOffset);
            // With the anchor at position 1200 and an offset of 1000, baseOffset is 200.
            baseOffset = control.valueToPosition(anchorValue) - control.getOffset();

        }
    }

    protected double valueFromOffset(double offset) {
        return control.positionToValue(control.getOffset() + startOffset);
    }

    @Override
    protected boolean allowsZoom() {
        return true;
    }

    @Override
    protected boolean isHorizontalAllowed() {
        return axis.isVertical();
    }

    @Override
    protected boolean isVerticalAllowed() {
        return axis.isHorizontal();
    }


    @Override
    public void onDrag(MouseDragEvent event) {

        // Along-axis movement must exceed the scaled 4 pixels and cross-axis movement four times
        // that, so if the scale gives 8 the limits are 8 and 32.
        long zoomThreshold = owner.scalePixels(4L);
        boolean shouldZoom = getDragDistance(axis) > zoomThreshold;
        boolean shouldPan = getDragDistance(axis.other()) > (4L * zoomThreshold);

        if (shouldZoom || shouldPan) {

            Ui.getInstance().runAction(() -> {

                // If the slider is no longer valid when the action runs, nothing changes.
                if (!control.isValid()) {
                    return;
                }

                if (shouldPan) {

                    com.drarovan.base.geom.Orientation otherAxis = axis.other();
                    double panOffset = event.getDelta(otherAxis);

                    if (panOffset != 0.0) {
                        control.zoomBy(-panOffset);
                    }
                }

                if (shouldZoom) {
                    baseOffset += event.getDelta(axis);
                }

                // Zooming moves the anchor's position, so the offset is derived from it each time:
                // after a 15 pixel along-axis drag, position 1500 and baseOffset 215 give offset
                // 1285.
                double anchor = control.valueToPosition(anchorValue);

                double nextOffset = anchor - baseOffset;
                long offset = Math.round(nextOffset);

                control.setOffset(offset);
            });
        }

        // Repaints on every drag event, including ones below both thresholds.
        getComponent().repaint();
    }

    @Override
    public void onRelease(MouseReleaseEvent event) {
        // The gesture ends only when no button is still pressed, and resetting anchorValue lets
        // the next press pick a new anchor and hides the overlay line.
        if (!event.getButtons().anyPressed()) {
            control.endGesture();
            anchorValue = -1.0;
            finish();
        }
    }

    @Override
    public boolean isInertial() {
        return false;
    }

    @Override
    protected void onStopped() {
        super.onStopped();
        getComponent().repaint();
    }

    @Override
    protected boolean allowsFling() {
        return false;
    }

    @Override
    protected void drawOverlay(com.drarovan.graphics.GraphicsContext ctx) {

        super.drawOverlay(ctx);

        if (anchorValue != -1.0) {

            // The anchor's position is converted from root coordinates into the view's own before
            // drawing.
            double offset = control.valueToPosition(anchorValue);
            double axisOffset = CoordinateUtils.toLocalCoordinate(owner.getRoot(), offset, owner, axis);
            ctx.setColor(Palette.HIGHLIGHT);
            ctx.setLineWidth(1.0D);
            // A horizontal axis gets a vertical line across the view's full height, and a vertical
            // axis gets a horizontal line across its full width.
            if (axis.isHorizontal()) {
                ctx.moveTo(axisOffset, 0.0D);
                ctx.lineTo(axisOffset, owner.getHeight());
                ctx.stroke();
            } else {
                ctx.moveTo(0.0D, axisOffset);
                ctx.lineTo(owner.getWidth(), axisOffset);
                ctx.stroke();
            }
        }
    }
}
