/*
 * Pairs a test of whether a point lies on a widget with a lookup of the handler for a drag that
 * starts at a fractional point within given bounds.
 */
package unnamed;

import com.drarovan.base.geom.Bounds;

/** A widget that says whether a point is on it and what a drag from there does. */
public interface HitTestable {
    boolean containsPoint(double x, double y);

    /** The handler of a drag from the point, or null. */
    PointerHandler handleDrag(double fractionalX, double fractionalY, Bounds context, PointerEvent mousePos);
}
