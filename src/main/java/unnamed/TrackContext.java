package unnamed;

/** The track a lane holder edits its lanes in (see LaneHolder.getTrackContext). */
public interface TrackContext
{
    /** Where the track's clip at index plays, or null. */
    SlotEntry getEntry(int index);

    /** The selection the edits made in the track put what they made in. */
    LaneSelection getSelection();
}
