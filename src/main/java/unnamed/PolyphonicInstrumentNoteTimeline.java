package unnamed;

/** The polyphonic note timeline of instrument notes. */
public interface PolyphonicInstrumentNoteTimeline extends PolyphonicNoteTimeline
{
}
