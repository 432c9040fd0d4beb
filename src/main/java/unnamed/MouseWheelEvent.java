/*
 * Carries one scroll step as built: its unit, signed amount, held modifier keys and the pointer's
 * x and y, all fixed once constructed.
 */
package unnamed;

import com.drarovan.base.geom.Orientation;

/** A turn of the mouse wheel or a touch-pad scroll over a widget, at a point in its coordinates. */
public class MouseWheelEvent {
    private final ScrollUnit unit;
    private final int amount;
    private final ModifierKeys modifiers;
    private final double x;
    private final double y;

    public MouseWheelEvent(ScrollUnit unit, int amount, ModifierKeys modifiers, double x, double y) {
        this.unit = unit;
        this.amount = amount;
        this.modifiers = modifiers;
        this.x = x;
        this.y = y;
    }

    public ScrollUnit getUnit() {
        return unit;
    }

    /** Wheel notches or pixels, by the unit; positive turns down (or right). */
    public int getAmount() {
        return amount;
    }

    public ModifierKeys getModifiers() {
        return modifiers;
    }

    /** The pointer's position along the axis, in the widget's coordinates. */
    public double getCoordinate(Orientation axis) {
        // A horizontal axis gives x, any other gives y; e.g. a vertical axis over point (12, 40)
        // gives 40.
        return axis.isHorizontal() ? x : y;
    }
}
