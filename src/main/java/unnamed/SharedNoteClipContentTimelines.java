package unnamed;

/** The shared content timelines of a note clip. */
public interface SharedNoteClipContentTimelines extends SharedClipContentTimelines
{
}
