package unnamed;

/** Where the events of a split came from (see TrackLaneBase.splitAt). */
public interface OriginData
{
}
