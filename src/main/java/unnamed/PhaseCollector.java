package unnamed;

/** Collects the phases a lane prepares for playback (see TrackLaneBase.prepareRange). */
public interface PhaseCollector
{
}
