package unnamed;

/** The source of a track that holds clips: its editor presenter's refresh lays its panel out anew. */
public interface ClipTrackSource extends TrackSource
{
}
