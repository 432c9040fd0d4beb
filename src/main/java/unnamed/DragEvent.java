package unnamed;

/** A pointer drag on a widget, at a point in the widget's coordinates. */
public class DragEvent {
    private final double x;
    private final double y;

    public DragEvent(final double x, final double y) {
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
