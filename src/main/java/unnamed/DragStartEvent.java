/*
 * Immutable record of one pointer going down. It adds a pointer id, a window position and two
 * timestamps to the widget position that DragEvent keeps.
 */
package unnamed;

/**
 * A touch pointer going down. x and y are its position in the target widget; deltaX and deltaY
 * its position in the window, where every pointer of a gesture is measured alike. Times: time in
 * nanoseconds, downTime (when this pointer went down) in milliseconds.
 */
public class DragStartEvent extends DragEvent {
    private final int pointerId;
    private final double deltaX;
    private final double deltaY;
    /**
     * time and downTime use different units. For example, a time of 3_000_000_000 ns is 3000 ms,
     * so divide time by 1_000_000 before comparing it with downTime.
     */
    private final long time;
    private final long downTime;

    public DragStartEvent(int pointerId, double x, double y, double deltaX, double deltaY, long time, long downTime) {
        // x and y are stored by DragEvent; only the extra fields are kept here.
        super(x, y);
        this.pointerId = pointerId;
        this.deltaX = deltaX;
        this.deltaY = deltaY;
        this.time = time;
        this.downTime = downTime;
    }

    public int getPointerId() {
        return pointerId;
    }

    public double getDeltaX() {
        return deltaX;
    }

    public double getDeltaY() {
        return deltaY;
    }

    public long getTime() {
        return time;
    }

    public long getDownTime() {
        return downTime;
    }
}
