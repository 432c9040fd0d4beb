package unnamed;

/** The polyphonic note timeline of audio notes. */
public interface PolyphonicAudioNoteTimeline extends PolyphonicNoteTimeline
{
}
