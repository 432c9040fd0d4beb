/*
 * Combines curve shape, clip context and time context for a lane's values. Its defaults make the
 * track its own shape and start lanes at 0.0. A lane with no points gets a curve built from the
 * track's default value.
 */
package unnamed;

/** What a lane's values are drawn and edited along. */
public interface LaneTrack extends CurveShape, ClipContext, TimeContext {

	/** A track is its own shape. */
	@Override
	default CurveShape getShape() {
		return this;
	}

	/** The value of a lane without points: the bottom of the 0..1 range unless the track says otherwise. */
	@Override
	default double getDefaultValue() {
		return 0.0;
	}

	default AutomationCurve createCurve(final TimeBase timeBase) {
		return new AutomationCurve(timeBase);
	}

	/** The curve of a lane without points: the default value from time 0 on, in beats. */
	default AutomationCurve defaultCurve() {
		// Goes through createCurve and getDefaultValue, so overriding either of them also changes
		// this curve.
		final AutomationCurve curve = createCurve(TimeBase.BEATS);
		curve.add(createPoint(0.0, getDefaultValue(), InterpolationMode.HOLD, 0.0));
		return curve;
	}

	/** The value a point has on this track. */
	default double valueForPoint(final AutomationPointView point) {
		return point.getPointValue();
	}
}
