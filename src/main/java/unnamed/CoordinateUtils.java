/*
 * Maps positions between widgets by summing each widget's x or y offsets up its owner chain to a
 * window origin. The value then has from's origin added and target's origin subtracted.
 */
package unnamed;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.base.geom.Orientation;

/** Converts positions between the coordinates of two widgets of one window. */
public final class CoordinateUtils {
    private CoordinateUtils() {
    }

    /** The point given in from's coordinates, in target's. */
    public static DoublePoint toLocalPoint(BaseObject target, DoublePoint point, BaseObject from) {
        return new DoublePoint(toLocalCoordinate(from, point.getX(), target, Orientation.HORIZONTAL),
                toLocalCoordinate(from, point.getY(), target, Orientation.VERTICAL));
    }

    /** The coordinate along the axis given in from's coordinates, in target's. */
    public static double toLocalCoordinate(BaseObject from, double value, BaseObject target, Orientation axis) {
        // Example: if from sits at 10 inside an owner at 5 (origin 15) and target's origin is 20,
        // a value of 3 becomes 3 + 15 - 20 = -2.
        return value + origin(from, axis) - origin(target, axis);
    }

    // Where the widget's origin lies in the window: each widget sits at x, y in its owner.
    private static double origin(BaseObject widget, Orientation axis) {
        double origin = 0;
        // The loop starts at the widget itself, so its own position counts, and it stops after a
        // widget with no owner.
        for (BaseObject w = widget; w != null; w = w.getOwner())
            origin += axis.isHorizontal() ? w.getX() : w.getY();
        return origin;
    }
}
