/*
 * A static helper, never instantiated, that converts a coordinate between views along one axis
 * through CoordinateUtils.
 */
package unnamed;

import com.drarovan.base.geom.Orientation;

/** Maps pointer positions onto the view whose slider a scroll gesture drives. */
final class ScrollMath {
    private ScrollMath() {
    }

    /** The coordinate given in the pressed view, in the coordinates of the view that scrolls the axis. */
    static double computeTarget(ScrollableView pressed, double coordinate, ScrollableView axisView, Orientation axis) {
        // Only converts the coordinate; nothing is scrolled here.
        return CoordinateUtils.toLocalCoordinate(pressed, coordinate, axisView, axis);
    }
}
