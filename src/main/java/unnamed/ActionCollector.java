/*
 * An owner answers whether an object belongs to it; the nested handler is a track presenter built
 * from a wrapper.
 */
package unnamed;

/**
 * What collects the entries of its handlers on an object (TrackWrapper: its TrackDelegate and its
 * EditorPresenter), and tells whether an object is one of them. TrackDelegate here is the track's
 * own handler; the timeline's range maker keeps the name unnamed.TrackDelegate outside.
 */
public interface ActionCollector
{
    boolean ownsObject(Object object);

    /** A track's own handler beside its editor presenter: the track entries on the track's data. */
    class TrackDelegate extends AbstractTrackPresenter
    {
        public TrackDelegate(final TrackWrapper wrapper)
        {
            // The presenter is built on the track data of the wrapper's source, not on the wrapper
            // itself.
            super(wrapper.getSource().getTrackData());
        }
    }
}
