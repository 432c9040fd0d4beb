/*
 * Models a cue marker as a document object with a fixed position and a name and colour that can
 * change. It exposes the name and position to the model through attribute definitions registered
 * on one shared descriptor.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

/**
 * A cue marker on a document's timeline: its position in beats, its name and its colour.
 */
public final class HotCue extends ModelRef {
    /**
     * Both definitions read the fields through a cast and have a null setter; the name changes
     * only through setName, and the position is final.
     */
    static final StringParameter NAME = new StringParameter("name", o -> ((HotCue) o).name, null);
    static final DoubleAttributeDefinition POSITION = new DoubleAttributeDefinition("position",
            o -> ((HotCue) o).position, null);

    /**
     * The instance initializer of this anonymous subclass registers both attributes once, when the
     * class loads; the colour is not registered.
     */
    private static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("CueMarker", 30) {
        {
            addAttribute(NAME);
            addAttribute(POSITION);
        }
    };

    /**
     * Final, so moving a cue means making a new one, as copyAt does.
     */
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
        // The copy refers to the same name string and the same TrackColor object as this marker.
        HotCue copy = create(time);
        copy.name = name;
        copy.color = color;
        return copy;
    }

    @Override
    public BaseDescriptor getDescriptor() {
        return DESCRIPTOR;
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
