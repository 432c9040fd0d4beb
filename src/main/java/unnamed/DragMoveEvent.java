/*
 * Extends the pointer-down event with one extra number, the travelled distance; every other value
 * is passed up to DragStartEvent unchanged.
 */
package unnamed;

/** A touch pointer moved; distance is how far it is from where it went down. */
public class DragMoveEvent extends DragStartEvent {
    private final double distance;

    public DragMoveEvent(int pointerId, double x, double y, double deltaX, double deltaY, long time, long downTime,
            double distance) {
        super(pointerId, x, y, deltaX, deltaY, time, downTime);
        this.distance = distance;
    }

    public double getDistance() {
        return distance;
    }
}
