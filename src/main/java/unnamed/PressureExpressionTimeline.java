package unnamed;

/** The pressure expression timeline (a note's pressure over time) an instrument note content timeline holds (see InstrumentNoteContentTimelineClass). */
public interface PressureExpressionTimeline {
}
