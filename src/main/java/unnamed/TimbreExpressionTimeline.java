package unnamed;

/** The timbre expression timeline (a note's timbre over time) an instrument note content timeline holds (see InstrumentNoteContentTimelineClass). */
public interface TimbreExpressionTimeline {
}
