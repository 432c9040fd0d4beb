/*
 * Describes a clip's automation as drag content. It has a start time and duration from ClipEvent
 * plus a length, and a point container. It also has operations that replace points over a range or
 * insert new points from parallel arrays of times, values and optional curves.
 */
package unnamed;

/** A clip as what a drag carries: where it starts and how long it lasts on its timeline, in beats. */
public interface ClipContent extends ClipEvent {
    double getLength();

    /** The automation points the clip holds. */
    PointContainer getPoints();

    /** Puts the range's points in place of those it covers. */
    void applyRange(TimeRange range);

    /**
     * Inserts points of what clip automates at times (curves optional), read against scale, else
     * against clip's time; added is given those made.
     */
    void insertPoints(com.drarovan.flt.document.core.master.Clip clip, double[] times, double[] values, double[] curves,
            boolean selected, InterpolationMode mode, LaneTrack scale, java.util.function.Consumer added);
}
