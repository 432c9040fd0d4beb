package unnamed;

/**
 * A cue marker on a document's timeline: its position in beats, its name and its colour.
 */
public final class HotCue {
    private final double position;
    private String name = "";
    private TrackColor color = TrackColor.DEFAULT;

    private HotCue(double position) {
        this.position = position;
    }

    public static HotCue create(double position) {
        return new HotCue(position);
    }

    /** Where the marker is, in beats. */
    public double getTime() {
        return position;
    }

    /** A marker with this one's name and colour at time. */
    public HotCue copyAt(double time) {
        HotCue copy = create(time);
        copy.name = name;
        copy.color = color;
        return copy;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setColor(TrackColor color) {
        this.color = color;
    }

    @Override
    public String toString() {
        return name + "@" + position;
    }
}
