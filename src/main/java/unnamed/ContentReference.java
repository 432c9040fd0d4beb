package unnamed;

/** The content reference an instrument note content timeline holds (see InstrumentNoteContentTimelineClass). */
public interface ContentReference {
}
