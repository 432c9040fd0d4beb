/*
 * Holds parallel position, value and shape arrays for a run of points and evaluates the curve they
 * draw: valueAt finds a segment with segmentAt and evaluates its ramp, and clip samples valueAt at
 * the span's edges and works out each new ramp's offset. The arrays are stored as given, not
 * copied, and must have one length; getStart and getEnd need at least one point.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Points drawn in one go: positions in time order, each with a value and the shape (ramp offset)
 * of the ramp to the next point. It can be clipped to a time span, keeping the curve it draws.
 */
public final class PointBatch
{
    private final double[] positions;
    private final double[] values;
    private final double[] shapes;

    public PointBatch(final double[] positions, final double[] values, final double[] shapes)
    {
        this.positions = positions;
        this.values = values;
        this.shapes = shapes;
    }

    public double[] getPositions()
    {
        return positions;
    }

    public double[] getValues()
    {
        return values;
    }

    public double[] getShapes()
    {
        return shapes;
    }

    public double getStart()
    {
        return positions[0];
    }

    public double getEnd()
    {
        return positions[positions.length - 1];
    }

    /**
     * The batch from start to end (inside the batch): a point at each edge with the curve's value
     * there, and the points in between. A ramp that an edge cuts gets the offset that keeps its
     * shape (its middle on the old curve).
     */
    public PointBatch clip(final double start, final double end, final InterpolationMode interpolation)
    {
        // The edges always become points, and only original points strictly inside are kept, so a
        // point exactly at start or end is not doubled.
        final List<Double> times = new ArrayList<>();
        times.add(start);
        for (final double position : positions)
        {
            if (position > start && position < end)
                times.add(position);
        }
        times.add(end);
        final int count = times.size();
        final double[] newPositions = new double[count];
        final double[] newValues = new double[count];
        final double[] newShapes = new double[count];
        for (int i = 0; i < count; i++)
        {
            newPositions[i] = times.get(i);
            newValues[i] = valueAt(newPositions[i], interpolation);
        }
        // The last new shape stays 0.0 because no ramp follows the last point.
        for (int i = 0; i < count - 1; i++)
        {
            final int segment = segmentAt(newPositions[i]);
            // Whole means both ends of the old segment survived: with positions 0, 4, 8 clipped to
            // 2..6, the segment 4..6 starts on a point but ends at a cut, so it is not whole.
            final boolean whole = segment >= 0 && positions[segment] == newPositions[i]
                && segment + 1 < positions.length && positions[segment + 1] == newPositions[i + 1];
            // Whole ramps, stepped curves and edges outside the batch keep the old shape (0.0
            // outside); only a cut linear ramp gets a new offset from its start, end and midpoint
            // values.
            if (whole || interpolation != InterpolationMode.LINEAR || segment < 0)
                newShapes[i] = segment >= 0 ? shapes[segment] : 0.0;
            else
                newShapes[i] = CurveMath.rampOffset(newValues[i], valueAt(newPositions[i + 1], interpolation),
                    valueAt((newPositions[i] + newPositions[i + 1]) / 2.0, interpolation));
        }
        return new PointBatch(newPositions, newValues, newShapes);
    }

    /** The index of the point whose ramp runs through time (-1 outside the batch). */
    private int segmentAt(final double time)
    {
        // The interval is half-open, so a time equal to a point's position belongs to the ramp
        // starting there, and the last position itself gives -1.
        for (int i = positions.length - 2; i >= 0; i--)
        {
            if (positions[i] <= time && time < positions[i + 1])
                return i;
        }
        return -1;
    }

    private double valueAt(final double time, final InterpolationMode interpolation)
    {
        if (time <= positions[0])
            return values[0];
        final int segment = segmentAt(time);
        if (segment < 0)
            return values[values.length - 1];
        final double length = positions[segment + 1] - positions[segment];
        // Non-linear modes hold the segment's start value as a step; a zero-length segment does
        // the same, which avoids dividing by zero.
        if (interpolation != InterpolationMode.LINEAR || length <= 0.0)
            return values[segment];
        final double part = (time - positions[segment]) / length;
        final double offset = shapes[segment];
        // Offset 0 gives exponent 1, a straight line; offset 0.5 gives exponent 1/3, so halfway
        // along the ramp the value has covered about 79% of the rise.
        final double exponent = (1.0 - offset) / (1.0 + offset);
        return values[segment] + (values[segment + 1] - values[segment]) * Math.pow(part, exponent);
    }
}
