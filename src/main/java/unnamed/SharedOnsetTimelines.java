package unnamed;

/** The shared onset timelines of an audio file. */
public interface SharedOnsetTimelines extends SharedTimelines
{
}
