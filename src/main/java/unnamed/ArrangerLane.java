/*
 * Declares the operations on one lane's arranger automation clips: finding clips by time, making
 * and placing clips, and clearing, trimming or replacing what lies in a time range. Making a clip
 * and putting it on a lane are separate steps. createClip returns a clip on no lane, which
 * addClip, or insertClip as a single undo step, then places.
 */
package unnamed;

/** A lane's automation clips in the arranger, and its points (see AutomationLane.Clips). */
public interface ArrangerLane
{
    PointContainer getPoints();

    /** The clip whose span holds time, or null. */
    PointItem getClipAt(double time);

    /** The first clip starting after time, or null. */
    PointItem getClipAfter(double time);

    /** A new clip from start lasting length, on no lane yet. */
    EventTarget createClip(double start, double length);

    /** Puts the clip on the lane. */
    void addClip(Object clip);

    /** Puts the clip on the lane as one undo step. */
    void insertClip(EventTarget clip);

    /** Cuts or takes off (policy) the clips reaching into start to end. */
    void trimRange(double start, double end, ClearPolicy policy, LaneContainerBase.Element editor);

    /** Takes off the clips reaching into start to end. */
    void freeRange(double start, double end, EditContext context);

    /** Takes off the points from start to end. */
    void clearRange(double start, double end, EditContext context);

    /** Puts the range's points into the lane in place of those it covers. */
    void applyRange(TimeRange range);

    /** Puts the clip event on the lane. */
    void insertEvents(ParameterEvent event, LaneContainerBase.Element editor);
}
