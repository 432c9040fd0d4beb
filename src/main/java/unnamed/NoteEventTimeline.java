package unnamed;

/** The note events of one voice of a note timeline. */
public interface NoteEventTimeline
{
    /** How many events the timeline holds. */
    int count();
}
