package unnamed;

import java.util.List;

/**
 * A clip that holds notes, grouped by MIDI channel and key.
 */
public class HitSource extends ParameterEvent {
    private static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("NoteClip", 5);

    private final Notes notes;

    public HitSource(String name, double time, double duration, double playStart, double playEnd, Region loopRegion,
            boolean looped, List<NoteGroup> noteGroups) {
        super(name, time, duration, playStart, playEnd, loopRegion, looped);
        this.notes = new Notes(List.copyOf(noteGroups));
    }

    @Override
    public BaseDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    public Notes notes() {
        return notes;
    }

    /** Where the clip ends on the timeline, in beats. */
    public double getEnd() {
        return time() + duration();
    }

    /** Makes the clip end at end, its start kept. */
    public void setEnd(double end) {
        setDuration(end - time());
    }

    public record Notes(List<NoteGroup> noteGroups) {
    }

    /** The notes of one key on one channel, in time order. */
    public record NoteGroup(int channel, int key, List<Hit> hits) {
    }

    /** One note: when it starts and how long it sounds, in beats from the clip's start. */
    public record Hit(double time, double duration) {
    }
}
