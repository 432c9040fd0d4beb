/*
 * Exposes one descriptor, INSTANCE, which the private constructor passes to TimelineClassBase with
 * the name timbre_expression_timeline and id 0.
 */
package unnamed;

/**
 * The descriptor of the TimbreExpressionTimeline class, a timeline class (see InstrumentNoteContentTimelineClass, whose
 * field holds one). Its class id is not in this repository: 0.
 */
public final class TimbreExpressionTimelineClass extends TimelineClassBase {
    public static final TimbreExpressionTimelineClass INSTANCE = new TimbreExpressionTimelineClass();

    private TimbreExpressionTimelineClass() {
        super("timbre_expression_timeline", 0);
    }
}
