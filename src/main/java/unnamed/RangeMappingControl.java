/*
 * Keeps an integer minimum and maximum of a mapping, the store and points set by initControl, a
 * counter of changes under way, and a list of recorded undo entries. initControl must run before
 * getStore or getPoints return anything but null, and completeInit only raises a flag.
 * setMinimumValue and setMaximumValue skip equal values and go through changeMinimum and
 * changeMaximum, which subclasses can override, while setRange goes straight to the update
 * methods.
 */
package unnamed;

import com.drarovan.ramona.core.IntUndoValue;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.ValueStore;

import java.util.ArrayList;
import java.util.List;

/**
 * A control over the value in a store, mapped onto the part of its points between a minimum and a
 * maximum. Changing the mapping is recorded for undo; the range can also be set without.
 */
public abstract class RangeMappingControl implements CopyableControl {
    /** One recorded change of the mapping: its name, the control, and the value before it. */
    public record UndoEntry(String name, Object target, IntUndoValue previous) {
    }

    /**
     * Neither bound is checked against the other, so a minimum above the maximum is kept as given.
     */
    protected int minimumValue;
    protected int maximumValue;
    /** How far one unit of a step delta moves along the points. */
    protected double stepSize = 1.0;
    private ValueStore store;
    private ValuePointList points;
    private boolean initialized;
    /**
     * A counter rather than a flag, so changes can nest: two beginChange calls and one endChange
     * leave it at 1, and the control stays locked.
     */
    private int changeDepth;
    /**
     * Entries are appended in call order by recordUndo.
     */
    private final List<UndoEntry> undoEntries = new ArrayList<>();

    /**
     * Until this is called, store and points are null.
     */
    protected void initControl(final ValueStore store, final ValuePointList points) {
        this.store = store;
        this.points = points;
    }

    public void completeInit() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Sets the mapped range without recording undo. */
    protected void setRange(final int minimum, final int maximum) {
        // The minimum is set first, then the maximum, without the equality checks and without
        // changeMinimum or changeMaximum.
        updateMinimum(minimum);
        updateMaximum(maximum);
    }

    /** The store the value of the object is kept in. */
    protected ValueStore getStore(final ModelRef provider) {
        // The provider argument is not consulted; the store given to initControl is returned for
        // any provider.
        return store;
    }

    public ValuePointList getPoints() {
        return points;
    }

    public ControlDescriptor getDescriptor() {
        return ControlDescriptor.DEFAULT;
    }

    /** Whether a change of the value is under way. */
    public boolean isLocked() {
        return changeDepth > 0;
    }

    protected void beginChange() {
        changeDepth++;
    }

    protected void endChange() {
        changeDepth--;
    }

    public int getMinimumValue() {
        return minimumValue;
    }

    public int getMaximumValue() {
        return maximumValue;
    }

    public void setMinimumValue(final int minimum) {
        // An equal value returns at once, so an overriding changeMinimum is not called for it.
        if (minimum != minimumValue) {
            changeMinimum(minimum);
        }
    }

    public void setMaximumValue(final int maximum) {
        if (maximum != maximumValue) {
            changeMaximum(maximum);
        }
    }

    protected void changeMinimum(final int min) {
        updateMinimum(min);
    }

    protected void changeMaximum(final int max) {
        updateMaximum(max);
    }

    protected void updateMinimum(final int minimum) {
        minimumValue = minimum;
    }

    protected void updateMaximum(final int maximum) {
        maximumValue = maximum;
    }

    protected void recordUndo(final String name, final Object target, final IntUndoValue previous) {
        // Each call appends one entry and keeps previous as given.
        undoEntries.add(new UndoEntry(name, target, previous));
    }

    /** Called after the mapping changed by the user. */
    protected void mappingChanged() {
    }

    /** Called after the mapped range changed. */
    protected void rangeChanged() {
    }

    /** Where the minimum lies along the points, from 0 to 1. */
    protected abstract double getMinimumPosition();

    protected abstract double getMaximumPosition();
}
