/*
 * Adds to a press event the pointer's movement since the last event, kept per axis.
 */
package unnamed;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.base.geom.Orientation;

/** The mouse moved with a button held; the delta is the movement since the previous event. */
public class MouseDragEvent extends MousePressEvent {
    private final double deltaX;
    private final double deltaY;

    public MouseDragEvent(DoublePoint position, DoublePoint local, MouseButtons buttons, double deltaX, double deltaY) {
        super(position, local, buttons);
        this.deltaX = deltaX;
        this.deltaY = deltaY;
    }

    /**
     * A horizontal axis gives deltaX; any other axis gives deltaY.
     */
    public double getDelta(Orientation axis) {
        return axis.isHorizontal() ? deltaX : deltaY;
    }
}
