package unnamed;

/** The content attachment an instrument note content timeline holds (see InstrumentNoteContentTimelineClass). */
public interface ContentAttachment {
}
