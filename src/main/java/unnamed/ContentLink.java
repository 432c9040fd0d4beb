package unnamed;

/** The content link an instrument note content timeline holds (see InstrumentNoteContentTimelineClass). */
public interface ContentLink {
}
