/*
 * The default createPoint ignores the shape and builds plain point data from position, value,
 * interpolation and offset; implementations may override it.
 */
package unnamed;

/** The shape a value takes along a lane of an automation curve. */
public interface CurveShape {

	/** A new point of a curve of this shape, in no lane. */
	default AutomationPoint createPoint(final double position, final double value,
			final InterpolationMode interpolation, final double offset) {
		return AutomationPointData.create(position, value, interpolation, offset);
	}
}
