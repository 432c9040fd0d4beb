package unnamed;

/**
 * Refers to a lane that a hit test is limited to (see ArrangerSelectionSettings.invoke), or that an
 * editor has selected (see LayerSource).
 */
public interface LaneRef
{
    /** The track that holds the lane, or null once the lane (or what it automates) left its track. */
    LaneHolder getOwner();
}
