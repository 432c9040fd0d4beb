/*
 * Adds to CurveProvider the track a node belongs to. The launcher view is derived from that track,
 * so the default works only when the track is also a SelectionItem.
 */
package unnamed;

import com.drarovan.flt.document.core.master.TrackModel;

/** A model node that shows the items under it (a device channel, a lane, a launcher row). */
public interface ViewHost extends CurveProvider
{
    /** The track whose lane (or row) this is. */
    TrackModel getTrackLane();

    /** The launcher's view of the lane: the slots its track's note clips go in. */
    default LauncherClip getLauncherView()
    {
        return ((SelectionItem) getTrackLane()).getLauncherSlots();
    }
}
