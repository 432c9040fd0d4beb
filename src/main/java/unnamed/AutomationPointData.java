/*
 * A concrete automation point that adds shape data and a one-way link to another point. The
 * factories build it from position, value, interpolation and offset; duplicate and createCopy
 * carry the shape data over, and createCopy takes its value from CurveMath.segmentValue on the
 * curve to the next point. linkTo and detach keep at most one link at a time, telling the other
 * point through onLinked and onUnlinked.
 */
package unnamed;

/**
 * The automation point of a lane or a curve: time, value, interpolation, out-ramp offset and shape
 * data, and the point it is linked to.
 */
public class AutomationPointData extends AutomationPoint implements RampPoint
{
    static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("AutomationPoint", 27);
    static final DoubleAttributeDefinition SHAPE_DATA = new DoubleAttributeDefinition("shape_data",
        o -> ((AutomationPointData) o).shapeData, (o, v) -> ((AutomationPointData) o).setShapeData((Double) v));

    private double shapeData;
    private AutomationPoint linked;

    protected AutomationPointData(final double position, final double value, final InterpolationMode interpolation,
        final double offset)
    {
        // Writes the fields directly, not through the setters, so building a point records no undo
        // and refreshes no lane.
        this.position = position;
        this.value = value;
        this.interpolation = interpolation;
        this.offset = offset;
    }

    public static AutomationPointData create(final double position, final double value,
        final InterpolationMode interpolation, final double offset)
    {
        return new AutomationPointData(position, value, interpolation, offset);
    }

    /** A LINEAR point with no offset. */
    public static AutomationPointData create(final double position, final double value)
    {
        return create(position, value, InterpolationMode.LINEAR, 0.0);
    }

    /** Same as create(position, value). */
    public static AutomationPointData of(final double position, final double value)
    {
        return create(position, value);
    }

    @Override
    public BaseDescriptor getDescriptor()
    {
        return DESCRIPTOR;
    }

    public double getShapeData()
    {
        return shapeData;
    }

    public void setShapeData(final double shapeData)
    {
        // Unlike interpolation and offset, a shape data change records undo but never calls
        // refresh.
        if (shapeData == this.shapeData)
            return;
        recordChange(SHAPE_DATA, this, shapeData);
        this.shapeData = shapeData;
    }

    @Override
    public AutomationPoint duplicate()
    {
        final AutomationPointData copy = create(getPosition(), getValue(), getInterpolation(), getOffset());
        // Set on the field, so the copy records no undo for it.
        copy.shapeData = shapeData;
        return copy;
    }

    /**
     * A point at position on the curve from this point to next: it takes the curve's value there
     * and this point's interpolation and shape data; its offset is 0 (the caller sets the offsets
     * of a split).
     */
    @Override
    public AutomationPoint createCopy(final AutomationPointView next, final double position, final CurveShape shape)
    {
        // The value is evaluated at position on this point's segment to next, using the shape
        // passed in.
        final AutomationPointData copy = create(position, CurveMath.segmentValue(this, (AutomationPoint) next,
            position, shape), getInterpolation(), 0.0);
        copy.shapeData = shapeData;
        return copy;
    }

    /** True when point lies on the curve from previous to this point. */
    @Override
    public boolean equalsAt(final AutomationPoint previous, final AutomationPoint point, final TrackContext context)
    {
        // Exact double equality, so a point a rounding step off the curve counts as not on it; the
        // curve is taken with a null shape.
        return point.valueAt(context) == CurveMath.segmentValue(previous, this, point.getPosition(), null);
    }

    @Override
    public void linkTo(final AutomationPoint point)
    {
        // Drops any earlier link first, so a point keeps at most one; linking to the same point
        // again unlinks it and links it anew.
        detach();
        linked = point;
        point.onLinked(this);
    }

    /** Ends the link to the point this one is linked to, if any. */
    @Override
    public void detach()
    {
        // The field is cleared before onUnlinked runs, so a callback that calls detach again finds
        // no link and returns.
        final AutomationPoint point = linked;
        if (point == null)
            return;
        linked = null;
        point.onUnlinked(this);
    }
}
