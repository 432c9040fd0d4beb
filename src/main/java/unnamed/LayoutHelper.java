/*
 * Static helpers that size a widget inside its owner, either along one axis through setRange or
 * over the owner's whole area.
 */
package unnamed;

import com.drarovan.base.geom.Orientation;

/** Places widgets in their owner. */
final class LayoutHelper {
    private LayoutHelper() {
    }

    /** Places the widget along the axis, from offset for length. */
    static void layout(final BaseObject widget, final long offset, final long length, final Orientation orientation) {
        widget.setRange(offset, length, orientation);
    }

    /** Lets the widget fill its owner. */
    static void layout(final BaseObject widget) {
        final BaseObject owner = widget.getOwner();
        // Bounds are relative to the owner, so the origin is 0,0 and the size is the owner's.
        widget.setBounds(0, 0, owner.getWidth(), owner.getHeight());
    }
}
