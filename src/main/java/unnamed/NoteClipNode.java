package unnamed;

/** A clip as a node an edit works on: a clip of audio events. */
public interface NoteClipNode {
    /** The clip's audio events, made when it has none yet. */
    AudioEventTimeline getTimeline();
}
