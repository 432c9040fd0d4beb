package unnamed;

/** A track of a document's arrangement, as the arranger's selection lists it. */
public interface Track
{
    /** The track's lane in the arranger timeline: its clips. */
    SelectionItem.Clips getTimelineLane();
}
