package unnamed;

/** An audio event of a clip's content, as a node that moves in time. */
public interface AudioNoteEventNode {
    /** Moves the event to start at time in its clip's content; recorded for undo. */
    void setTime(double time);
}
