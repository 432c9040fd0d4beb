/*
 * A pointer release event that passes its pointer, position, delta and timing values straight to
 * DragStartEvent.
 */
package unnamed;

/** A touch pointer lifted, at its last position. */
public class ReleaseEvent extends DragStartEvent {
    public ReleaseEvent(int pointerId, double x, double y, double deltaX, double deltaY, long time, long downTime) {
        super(pointerId, x, y, deltaX, deltaY, time, downTime);
    }
}
