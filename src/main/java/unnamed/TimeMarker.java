/*
 * Pairs a unit and a time fixed at creation with a position that starts at 0 and is set afterward.
 */
package unnamed;

/**
 * A warp marker: a time in a clip's content, in a unit, pinned to a position.
 */
public final class TimeMarker {
    private final TimeUnit unit;
    private final double time;
    private double position;

    private TimeMarker(TimeUnit unit, double time) {
        this.unit = unit;
        this.time = time;
    }

    public static TimeMarker create(TimeUnit unit, double time) {
        return new TimeMarker(unit, time);
    }

    /**
     * The only mutable part, so a marker can be pinned again without making a new one.
     */
    public void setPosition(double position) {
        this.position = position;
    }

    public double position() {
        return position;
    }
}
