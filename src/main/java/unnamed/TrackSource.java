/*
 * Gathers what a track wrapper needs about one track: its editor model, its services, whether it
 * and its presenter are active, and its device chain and lane list. It also converts between beats
 * and seconds and maps pixel positions to screen points.
 */
package unnamed;

/**
 * What a track wrapper shows (TrackWrapper): a track's data as an editor model, its services, whether
 * it and its editor presenter are active, its device chain and lane list, and its time in beats,
 * seconds and screen points.
 */
public interface TrackSource
{
    /** The source's service of the class, from its lookup. */
    default <T> T getService(final Class<T> type)
    {
        // Resolves the service through getLookup, so an implementation only needs to provide the
        // lookup.
        return getLookup().lookup(type);
    }

    Lookup getLookup();

    boolean isActive();

    /** Whether the editor presenter handles the track's work rather than its delegate. */
    boolean isPresenterActive();

    EditorModel getTrackData();

    /** Shows the track's device chain. */
    void getDeviceChain();

    /** Shows the track's lane list. */
    void getLaneList();

    /**
     * Converts a length in beats to seconds; toBeats goes the other way.
     */
    double toSeconds(double beats);

    double toBeats(double seconds);

    ScreenPoint getPoint(int x, int y);
}
