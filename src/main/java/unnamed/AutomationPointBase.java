/*
 * Adds interpolation and an out-ramp offset to PointItem's time and value. Both setters skip
 * unchanged values; otherwise they record the change for undo, write the field, then call refresh,
 * which tells a TrackLaneBase lane that the point changed, at its current index. The shape-,
 * context- and lane-specific accessors here all return the plain value or offset, so subclasses
 * decide whether they differ.
 */
package unnamed;

/**
 * The state of an automation point beyond its time (PointItem's position) and value: its
 * interpolation and the offset that bends its out ramp. Every change records itself for undo.
 */
public abstract class AutomationPointBase extends PointItem
{
    /**
     * The undo setters go through the public setters, so an undo also refreshes the lane.
     */
    static final PropertyDescriptor INTERPOLATION = new PropertyDescriptor("interpolation",
        o -> ((AutomationPointBase) o).interpolation,
        (o, v) -> ((AutomationPointBase) o).setInterpolation((InterpolationMode) v));
    static final DoubleAttributeDefinition OFFSET = new DoubleAttributeDefinition("offset",
        o -> ((AutomationPointBase) o).offset, (o, v) -> ((AutomationPointBase) o).setOffset((Double) v));

    /**
     * New points are LINEAR with zero offset unless a subclass sets otherwise.
     */
    protected InterpolationMode interpolation = InterpolationMode.LINEAR;
    protected double offset;

    public InterpolationMode getInterpolation()
    {
        return interpolation;
    }

    public void setInterpolation(final InterpolationMode interpolation)
    {
        // An equal value leaves no undo entry and causes no refresh; the change is recorded before
        // the field is written.
        if (interpolation == this.interpolation)
            return;
        recordChange(INTERPOLATION, this, interpolation);
        this.interpolation = interpolation;
        refresh();
    }

    /** True when the curve ramps from this point to the next one (a LINEAR point). */
    public boolean hasOutRamp()
    {
        return interpolation == InterpolationMode.LINEAR;
    }

    public double getOffset()
    {
        return offset;
    }

    public void setOffset(final double offset)
    {
        // Exact double comparison, so any difference, however small, records an entry.
        if (offset == this.offset)
            return;
        recordChange(OFFSET, this, offset);
        this.offset = offset;
        refresh();
    }

    /** The point's value on a curve of that shape: the value it holds. */
    public double valueFor(final CurveShape shape)
    {
        return getValue();
    }

    /** The offset of the point's out ramp on a curve of that shape: the offset it holds. */
    public double offsetFor(final CurveShape shape)
    {
        return getOffset();
    }

    /** A disposed point (deleted, but still held by a list of an earlier state) plays nothing. */
    public boolean isInactive()
    {
        return isDisposed();
    }

    /** A new point with the same time, value, interpolation and offset, in no lane. */
    public abstract AutomationPoint duplicate();

    /** Tells the lane of the point that it changed. */
    protected void refresh()
    {
        // Only a TrackLaneBase lane is told; the point's index there is looked up on each call,
        // and false is passed as the last flag.
        if (getLaneGroup() instanceof TrackLaneBase lane)
            lane.eventMoved(this, lane.indexOf(this), false);
    }

    protected abstract HitRecord createHit(HitContext context, HitTarget target, HitSource source, int part,
        Element element);

    protected abstract EventRecord createEvent(ParameterEvent event, int index, Element element);

    public abstract double getDefaultValue();

    /** The value as the point's lane shows it. */
    public double getLaneValue()
    {
        return getValue();
    }

    /**
     * Both lane-value writers store the value unchanged through writeValue; the track context
     * plays no part here.
     */
    protected void setLaneValue(final double value)
    {
        writeValue(value);
    }

    /** Stores an edit of the value made in the context of a track. */
    protected void writeLaneValue(final double value, final TrackContext context)
    {
        writeValue(value);
    }

    /** The point's value in the context of a track (null: none). */
    public double valueAt(final TrackContext context)
    {
        return getValue();
    }

    /** Moves the point by delta in time. */
    public void advance(final double delta)
    {
        // Adds delta to the position; a negative delta moves the point earlier, and the result is
        // not bounded here.
        setPosition(getPosition() + delta);
    }

    public boolean isLocked()
    {
        return false;
    }

    public LaneItem getPreviousItem()
    {
        return super.getPrevious();
    }

    public LaneItem getNextItem()
    {
        return super.getNext();
    }

    public ViewHost getViewHost()
    {
        return getDeviceChannel();
    }

    public LaneGroup getGroup()
    {
        return getLaneGroup();
    }
}
