/*
 * Immutable range reached only through three factories that share one constructor. valueAt and
 * positionOf convert between a 0-to-1 position and a value, either linearly or logarithmically,
 * and the range also reports its unit, a bipolar flag and a fresh Mapping for its scale.
 */
package unnamed;

import java.util.EnumSet;
import java.util.Set;

/**
 * A parameter's value range: its ends, its default, the scale a control is mapped with and the
 * unit its values are shown in.
 */
public final class ValueRange implements ParameterInfo {
    final double min;
    final double max;
    final double defaultValue;
    private final CurveType scale;
    private final UnitType unit;

    private ValueRange(double min, double max, double defaultValue, CurveType scale, UnitType unit) {
        // Runs only when assertions are enabled. It requires min below max and the default within
        // the ends; the linear formulas divide by max - min, which this requires to be non-zero.
        assert DocumentMasterChecks.checkMajor(min < max && min <= defaultValue && defaultValue <= max);
        this.min = min;
        this.max = max;
        this.defaultValue = defaultValue;
        this.scale = scale;
        this.unit = unit;
    }

    /** A range whose control is mapped with the scale. */
    public static ValueRange withMapping(double min, double max, double defaultValue, CurveType scale, UnitType unit) {
        return new ValueRange(min, max, defaultValue, scale, unit);
    }

    /** A linear range without a unit. */
    public static ValueRange of(double min, double max, double defaultValue) {
        return new ValueRange(min, max, defaultValue, CurveType.LINEAR, UnitType.NONE);
    }

    /** A range shown on the scale; its control is mapped with the same scale. */
    public static ValueRange withDisplay(double min, double max, double defaultValue, CurveType scale, UnitType unit) {
        // Builds exactly what withMapping builds.
        return new ValueRange(min, max, defaultValue, scale, unit);
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }

    public CurveType getCurveType() {
        return scale;
    }

    /** The value at a position from 0 (min) to 1 (max) along the scale: a LOG10 range spreads octaves evenly. */
    public double valueAt(double position) {
        final double clamped = MathUtils.clamp01(position);
        // The log branch needs a positive min because it divides by it; otherwise even a LOG10
        // range takes the linear formula. Example: min 20, max 20000 and position 0.5 give 20 *
        // 1000^0.5 ≈ 632.
        return scale == CurveType.LOG10 && min > 0.0
            ? min * Math.pow(max / min, clamped)
            : min + (max - min) * clamped;
    }

    /** Same as valueAt. */
    public double toValue(double position) {
        return valueAt(position);
    }

    /** The position from 0 to 1 of the value along the scale. */
    public double positionOf(double value) {
        // Inverse of valueAt, with the result clamped. Example: for LOG10 with min 20 and max
        // 20000, the value 632 gives log(31.6) / log(1000) ≈ 0.5.
        return scale == CurveType.LOG10 && min > 0.0
            ? MathUtils.clamp01(Math.log(value / min) / Math.log(max / min))
            : MathUtils.clamp01((value - min) / (max - min));
    }

    @Override
    public UnitType getUnit() {
        return unit;
    }

    @Override
    public Set<ParameterFlag> getFlags() {
        // Bipolar only when the range strictly spans zero: -1..1 is bipolar, 0..1 is not. A new
        // set is returned on every call.
        return min < 0.0 && max > 0.0 ? EnumSet.of(ParameterFlag.BIPOLAR) : EnumSet.noneOf(ParameterFlag.class);
    }

    @Override
    public Mapping createMapping() {
        return new Mapping(scale);
    }
}
