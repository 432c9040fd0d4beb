package unnamed;

/** The content timelines shared by a clip and its aliases. */
public interface SharedClipContentTimelines extends SharedTimelines
{
}
