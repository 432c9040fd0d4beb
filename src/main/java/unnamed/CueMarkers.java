/*
 * Holds an enabled flag and two markers, each a beat time. Every change is recorded for undo
 * through a property descriptor before the new value is written. START and END read and write the
 * markers' times directly, and each Marker keeps its own descriptor, so Marker.set records under
 * the right key. getMaxMarkerTime takes the larger of the two times, so its result does not depend
 * on start lying before end.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

/**
 * The cue markers of a clip: where, in its content, playing starts and ends while they are
 * enabled. Each change is recorded for undo.
 */
public class CueMarkers extends ModelRef {
    static final PropertyDescriptor ENABLED = new PropertyDescriptor("enabled", o -> ((CueMarkers) o).enabled,
            (o, v) -> ((CueMarkers) o).enabled = (Boolean) v);
    static final PropertyDescriptor START = new PropertyDescriptor("start", o -> ((CueMarkers) o).start.time,
            (o, v) -> ((CueMarkers) o).start.time = (Double) v);
    static final PropertyDescriptor END = new PropertyDescriptor("end", o -> ((CueMarkers) o).end.time,
            (o, v) -> ((CueMarkers) o).end.time = (Double) v);
    private static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("CueMarkers", 45);

    private boolean enabled;
    private final Marker start = new Marker(START);
    private final Marker end = new Marker(END);

    @Override
    public BaseDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        recordChange(ENABLED, this, enabled);
        this.enabled = enabled;
    }

    public Marker getStart() {
        return start;
    }

    public Marker getEnd() {
        return end;
    }

    /** The time of the later marker. */
    public double getMaxMarkerTime() {
        return Math.max(start.time, end.time);
    }

    /** A cue marker: a time in the clip's content, in beats. */
    public final class Marker {
        private final PropertyDescriptor key;
        private double time;

        Marker(PropertyDescriptor key) {
            this.key = key;
        }

        public double get() {
            return time;
        }

        public void set(double time) {
            // The change is recorded against the enclosing CueMarkers, not the Marker, because the
            // descriptors' lambdas cast their object to CueMarkers.
            recordChange(key, CueMarkers.this, time);
            this.time = time;
        }
    }
}
