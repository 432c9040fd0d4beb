package unnamed;

/** The note events of one voice of a note timeline. */
public interface NoteEventTimeline
{
    /** How many events the timeline holds. */
    int count();

    /** The events that play at some time from from to to. */
    java.util.List<?> eventsBetween(double from, double to);
}
