package unnamed;

/** An audio clip on the arranger: its place, its content, and where in its content it starts playing. */
public interface ArrangerClip {
    /** The clip's audio events, made when it has none yet. */
    AudioEventTimeline getTimeline();

    /** Where in its content the clip starts playing, in beats. */
    double getSourceOffset();

    /** The clip plays its content from offset beats on, as long as before. */
    void setOffset(double offset);

    /** Moves the clip to start at start beats; recorded for undo. */
    void setStart(double start);
}
