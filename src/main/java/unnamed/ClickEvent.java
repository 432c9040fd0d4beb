/*
 * Carries a click's position in widget coordinates together with the PointerEvent it came from.
 * All three values are set once in the constructor and only read afterwards.
 */
package unnamed;

/** A click on a widget, at a point in the widget's coordinates, with the pointer event it came from. */
public class ClickEvent {
    private final double x;
    private final double y;
    private final PointerEvent pointer;

    public ClickEvent(final double x, final double y, final PointerEvent pointer) {
        this.x = x;
        this.y = y;
        this.pointer = pointer;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public PointerEvent getPointer() {
        return pointer;
    }
}
