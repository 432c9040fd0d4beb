package unnamed;

import com.drarovan.ramona.core.ModelRef;

/** The model object of a PressureExpressionTimeline: what an instrument note content timeline's field takes. */
public abstract class PressureExpressionTimelineModel extends ModelRef implements PressureExpressionTimeline {
}
