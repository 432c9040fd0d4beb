package unnamed;

/** A lane of events that events are moved into and out of, each move recorded for undo. */
public interface PointLane {
    /** Moves the item into the lane, out of the lane it is in; select changes nothing in this build. */
    void add(PointItem item, boolean select);

    /** Takes the event out of the lane, when it is in it. */
    void remove(AudioNoteEventNode event);
}
