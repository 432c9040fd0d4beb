/*
 * Carries the x and y of a cancelled gesture as doubles that are set once and then only read.
 */
package unnamed;

/** A gesture cancelled with the pointer at a point in the widget's coordinates. */
public class CancelEvent {
    private final double x;
    private final double y;

    public CancelEvent(final double x, final double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
