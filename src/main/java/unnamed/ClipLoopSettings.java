/*
 * Describes a clip's loop through the nested Loop and Edge types. The loop's end edge exposes a
 * DoubleProperty, so the end is changed by setting that parameter. Whether the clip loops is a
 * separate flag, read and written apart from the loop's bounds.
 */
package unnamed;

/**
 * The loop of a clip: whether the clip repeats a stretch of its content, and where that stretch
 * ends. While the clip does not loop, the loop's end is where the clip stops playing.
 */
public interface ClipLoopSettings {
    Loop getLoop();

    /** What the clip plays. */
    NoteEventTimeline getContent();

    boolean isLooping();

    void setLooping(boolean looping);

    /** Steps in one note per key at time (plus its offset), lasting duration; see HitSource. */
    void insertStep(double time, double duration, double[] offsets, int[] channels, int[] keys, TrackItem editor);

    /** A clip without notes that marks a stretch of its track, such as where a song is sung. */
    static ClipLoopSettings create(double time, double duration) {
        // The empty body makes an anonymous subclass of CurveSource; the first argument is null,
        // and time and duration pass straight through.
        return new CurveSource(null, time, duration) {
        };
    }

    /** The stretch a clip loops. */
    interface Loop {
        Edge getEnd();
    }

    /** One edge of a loop, set through its parameter. */
    interface Edge {
        DoubleProperty getParameter();
    }
}
