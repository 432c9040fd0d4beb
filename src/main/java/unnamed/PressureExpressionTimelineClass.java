/*
 * A singleton: the private constructor leaves INSTANCE, built when the class loads, as the only
 * descriptor, and it hands its name and id to TimelineClassBase.
 */
package unnamed;

/**
 * The descriptor of the PressureExpressionTimeline class, a timeline class (see InstrumentNoteContentTimelineClass, whose
 * field holds one). Its class id is not in this repository: 0.
 */
public final class PressureExpressionTimelineClass extends TimelineClassBase {
    public static final PressureExpressionTimelineClass INSTANCE = new PressureExpressionTimelineClass();

    private PressureExpressionTimelineClass() {
        super("pressure_expression_timeline", 0);
    }
}
