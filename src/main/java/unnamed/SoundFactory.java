package unnamed;

/** Makes the sound objects a lane prepares for playback (see TrackLaneBase.prepareRange). */
public interface SoundFactory
{
}
