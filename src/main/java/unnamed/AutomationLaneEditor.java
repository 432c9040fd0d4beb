/*
 * Declares the edit calls a draw makes on one lane; each in-context form takes the plain form's
 * values plus the parent clip and its index.
 */
package unnamed;

/**
 * Edits an automation lane's points from a draw: a segment, a single point or a batch of points
 * (positions with values and ramp shapes). The in-context forms draw in a clip inside a parent
 * clip (none: the lane itself); preview forms show the points without editing.
 */
public interface AutomationLaneEditor
{
    void drawSegment(double start, double end, Double startValue, boolean dragStart, InterpolationMode interpolation);

    void drawSegmentInContext(double start, double end, Double startValue, boolean dragStart,
        InterpolationMode interpolation, ClipTarget parentClip, int parentIndex);

    void setPoint(double position, double value, double range, InterpolationMode interpolation);

    void setPointInContext(double position, double value, double range, InterpolationMode interpolation,
        ClipTarget parentClip, int parentIndex);

    void drawPoints(double[] positions, double[] values, double[] shapes, InterpolationMode interpolation,
        boolean replace, boolean offsetsAreDeltas, boolean select);

    /**
     * Unlike drawPoints, offsetsAreDeltas comes before interpolation here, and there are no
     * replace or select flags.
     */
    void drawPointsInContext(double[] positions, double[] values, double[] shapes, boolean offsetsAreDeltas,
        InterpolationMode interpolation, ClipTarget parentClip, int parentIndex);

    void previewPoints(double[] positions, double[] values, double[] shapes, InterpolationMode interpolation,
        boolean replace);

    void previewPointsInContext(double[] positions, double[] values, double[] shapes,
        InterpolationMode interpolation, ClipTarget parentClip, int parentIndex);

    /**
     * The point index whose segments AutomationEditorProvider finds by its lane key.
     */
    PointIndex getPointIndex();
}
