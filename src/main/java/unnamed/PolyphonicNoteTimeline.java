/*
 * Timelines are looked up by voice index and note; the create flag is passed straight through to
 * the implementation.
 */
package unnamed;

/** A note timeline that holds several voices, each with its own note event timelines. */
public interface PolyphonicNoteTimeline
{
    int getVoiceCount();

    NoteEventTimeline getNoteEventTimeline(int voice, int note, boolean create);
}
