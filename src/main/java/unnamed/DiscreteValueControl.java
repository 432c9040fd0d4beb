/*
 * Maps an integer held in a value store onto an ordered list of value points, converting between
 * stored values, point indices and normalized 0–1 positions inside a minimum/maximum mapping
 * range. Each read and write finds the store for the given provider and goes through
 * IntValueAccess, and writes are wrapped in beginChange/endChange. Instances come from create,
 * which runs init before completeInit. Stepping keeps a fractional remainder across calls, and
 * mapping-range edits record an undo entry before applying.
 */
package unnamed;

import com.drarovan.ramona.core.IntUndoValue;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.ValueStore;

public class DiscreteValueControl extends RangeMappingControl implements ValueTarget, OptionProvider {

    /**
     * The order matters: init sets up the points and range, and completeInit must follow before
     * the control counts as initialized.
     */
    public static DiscreteValueControl create(ValueStore store, ValuePointList points) {
        DiscreteValueControl control = new DiscreteValueControl();
        control.init(store, points);
        control.completeInit();
        assert DocumentMasterChecks.checkMajor3(control.isInitialized());
        return control;
    }

    protected DiscreteValueControl() { }

    protected final void init(ValueStore store, ValuePointList points) {
        assert DocumentMasterChecks.checkMajor3(IntValueAccess.isSet(store));
        super.initControl(store, points);
        // The range spans the first and last point values, so points must hold at least one entry
        // or getPoint(0) fails.
        setRange(points.getPoint(0).getValue(), points.getPoint(points.size() - 1).getValue());
    }

    @Override
    public double getValue(ModelRef provider) {
        assert DocumentMasterChecks.checkMajor3(provider != null);
        ValueStore store = getStore(provider);
        // An unset store reads as 0 rather than failing.
        if (IntValueAccess.isSet(store))
            return IntValueAccess.get(store);
        return 0;
    }

    @Override
    public void setValue(ModelRef provider, double value) {
        assert DocumentMasterChecks.checkMajor3(Math.round(value) == value);
        assert DocumentMasterChecks.checkMajor3(!isLocked());
        ValueStore store = getStore(provider);
        if (IntValueAccess.isSet(store))
        {
            int newValue = (int) value;
            // The value must equal one of the point values; a value between points is rejected by
            // the assertion.
            assert DocumentMasterChecks.checkMajor3(this.getPoints().indexOf(newValue) >= 0);
            beginChange();
            IntValueAccess.set(store, newValue);
            endChange();
        }
    }

    @Override
    public double getNormalizedValue(ModelRef provider) {
        assert DocumentMasterChecks.checkMajor3(provider != null);
        ValueStore store = getStore(provider);
        if (IntValueAccess.isSet(store))
            return toNormalizedPosition(provider, IntValueAccess.get(store));
        return 0;
    }

    @Override
    public double getValueAtPosition(ModelRef source, double normalizedPosition) {
        assert DocumentMasterChecks.checkMajor3(source != null);
        assert DocumentMasterChecks.checkMajor3((normalizedPosition >= 0) && (normalizedPosition <= 1));
        ValuePointList points = getPoints();
        // Minimum and maximum are point values, converted here to indices; if either is not found,
        // the range falls back to index 0 or to size().
        int mappedMinIndex = points.indexOf(this.minimumValue);
        if (mappedMinIndex < 0) mappedMinIndex = 0;
        int mappedMaxIndex = points.indexOf(this.maximumValue);
        if (mappedMaxIndex < 0) mappedMaxIndex = points.size();
        // Example: min at index 1, max at index 3, position 0.5 gives round(1 + 0.5 * 2) = 2.
        int index = (int) Math.round(mappedMinIndex + (normalizedPosition * ((double) (mappedMaxIndex - mappedMinIndex))));
        // The clamp is needed because the fallback maximum is size(), one past the last index:
        // with 4 points and position 1 the index is 4, clamped to 3.
        return points.getPoint(MathUtils.clampInt(index, 0, points.size() - 1)).getValue();
    }

    @Override
    public double toNormalizedPosition(ModelRef provider, double value) {
        assert DocumentMasterChecks.checkMajor3(Math.round(value) == value);
        int index = (int) value;
        ValuePointList points = getPoints();
        int selectedPointIndex = points.indexOf(index);
        assert DocumentMasterChecks.checkMajor3(selectedPointIndex >= 0);
        int mappedMinPointIndex = points.indexOf(this.minimumValue);
        if (mappedMinPointIndex < 0) mappedMinPointIndex = 0;
        int mappedMaxPointIndex = points.indexOf(this.maximumValue);
        if (mappedMaxPointIndex < 0) mappedMaxPointIndex = points.size();
        // Equal indices would divide by zero, so 0 is returned instead.
        if (mappedMinPointIndex == mappedMaxPointIndex) return 0;
        // Example: selected index 2, min index 1, max index 3 gives (2 - 1) / 2 = 0.5.
        return MathUtils.clamp((selectedPointIndex - mappedMinPointIndex) / (double) (mappedMaxPointIndex - mappedMinPointIndex), 0, 1);
    }

    /**
     * The next three fields carry stepping state between stepValue calls: the time and direction
     * of the last step, and the rounding remainder in index units.
     */
    private long lastChangeMilliseconds;
    private boolean lastSign;
    private double accumulatedDelta;

    @Override
    public void stepValue(ModelRef provider, double delta) {
        assert DocumentMasterChecks.checkMajor3(!isLocked());
        ValueStore store = getStore(provider);
        if (IntValueAccess.isSet(store)) {
            // A delta of zero counts as the negative direction.
            boolean sign = delta > 0;
            long now = System.currentTimeMillis();
            boolean signChanged = sign != lastSign;
            boolean tooLong = now - lastChangeMilliseconds > 1500;
            // The remainder is dropped after more than 1500 ms without a step, or when the
            // direction flips.
            if (tooLong || signChanged)
                accumulatedDelta = 0;
            ValuePointList points = getPoints();
            // The new index is the current point's index plus the scaled delta and remainder,
            // clamped to the list. Example with stepSize 1: index 2, delta 0.3, remainder 0 gives
            // 2.3, rounded to 2, leaving a remainder of 0.3.
            double newIndexDouble = MathUtils.clamp(points.indexOf(IntValueAccess.get(store))
                    + (delta + accumulatedDelta) * this.stepSize, 0, points.size()-1);
            int newIndex = MathUtils.clampInt((int) Math.round(newIndexDouble), 0, points.size()-1);
            accumulatedDelta += newIndexDouble - newIndex;

            int newValue = points.getPoint(newIndex).getValue();
            beginChange();
            IntValueAccess.set(store, newValue);
            endChange();
            lastChangeMilliseconds = now;
            lastSign = sign;
        }
    }

    @Override
    public void copyFrom(CopyableControl source) {
        // The source must be a DiscreteValueControl, otherwise the cast throws ClassCastException.
        DiscreteValueControl sourceControl = (DiscreteValueControl) source;
        this.setMinimumValue(sourceControl.minimumValue);
        this.setMaximumValue(sourceControl.maximumValue);
    }

    /**
     * Both the primary and the secondary lane of the descriptor return the same point list; any
     * other lane gives null.
     */
    public LaneTrack getLaneTrack(LaneKey lane) {
        if (getDescriptor().getPrimaryLane().equals(lane) || getDescriptor().getSecondaryLane().equals(lane))
            return getPoints();
        return null;
    }

    @Override
    public String getDisplayName(ModelRef provider) {
        return "Set Value";
    }

    @Override
    protected void changeMinimum(int min) {
        // The undo entry is recorded before super changes the value, so it captures the old
        // minimum.
        this.recordUndo("Change Minimum Mapping Value", this, new IntUndoValue(this.getMinimumValue(), 100));
        super.changeMinimum(min);
        this.mappingChanged();
    }

    @Override
    protected void changeMaximum(int max) {
        this.recordUndo("Change Maximum Mapping Value", this, new IntUndoValue(this.getMaximumValue(), 100));
        super.changeMaximum(max);
        this.mappingChanged();
    }

    @Override
    protected void updateMinimum(int minimum) {
        // Unlike changeMinimum, this path records no undo and signals rangeChanged instead of
        // mappingChanged.
        super.updateMinimum(minimum);
        this.rangeChanged();
    }

    @Override
    protected void updateMaximum(int maximum) {
        super.updateMaximum(maximum);
        this.rangeChanged();
    }

    @Override
    protected double getMinimumPosition() {
        // Positions come from the point list, looked up by the current minimum and maximum values.
        return this.getPoints().getPosition(this.minimumValue);
    }

    @Override
    protected double getMaximumPosition() {
        return this.getPoints().getPosition(this.maximumValue);
    }

    @Override
    public DisplayText getValueText(ModelRef source, double value) {
        assert DocumentMasterChecks.checkMajor3(Math.round(value) == value);
        // A value that matches no point gives DisplayText.EMPTY.
        ValuePoint item = this.getPoints().findByValue((int) value);
        if (item != null) return item.getDisplayText();
        return DisplayText.EMPTY;
    }

    /**
     * The option count and names come straight from the point list.
     */
    @Override public boolean isEmpty() { return false; }

    @Override public int getCount() { return this.getPoints().size(); }

    @Override public String[] getOptionNames() { return this.getPoints().getNames(); }

    @Override public CurveShape getCurveShape(LaneKey lane) { return this.getLaneTrack(lane); }
}
