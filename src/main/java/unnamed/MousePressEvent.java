/*
 * Carries a press's root position, its widget-local point and the held buttons, all fixed at
 * construction; drags and releases reuse these fields.
 */
package unnamed;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.base.geom.Orientation;

/**
 * A mouse button pressed over a widget. The position is in the coordinates of the widget's root
 * widget; the coordinate along an axis is in the widget's own.
 */
public class MousePressEvent {
    private final DoublePoint position;
    private final DoublePoint local;
    private final MouseButtons buttons;

    public MousePressEvent(DoublePoint position, DoublePoint local, MouseButtons buttons) {
        this.position = position;
        this.local = local;
        this.buttons = buttons;
    }

    public DoublePoint getPosition() {
        return position;
    }

    /**
     * Reads the local point, not the root position: x for a horizontal axis, y otherwise.
     */
    public double getCoordinate(Orientation axis) {
        return axis.isHorizontal() ? local.getX() : local.getY();
    }

    /** The buttons still held after this event. */
    public MouseButtons getButtons() {
        return buttons;
    }
}
