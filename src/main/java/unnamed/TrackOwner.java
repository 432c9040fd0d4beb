package unnamed;

/** An owner of keyed tracks: the source of a track list's change events. */
public interface TrackOwner {
}
