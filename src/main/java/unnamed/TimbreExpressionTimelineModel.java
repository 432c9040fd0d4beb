package unnamed;

import com.drarovan.ramona.core.ModelRef;

/** The model object of a TimbreExpressionTimeline: what an instrument note content timeline's field takes. */
public abstract class TimbreExpressionTimelineModel extends ModelRef implements TimbreExpressionTimeline {
}
