package unnamed;

/** An audio clip as a node of its track: its place among the track's clips, its previews and its lane of events. */
public interface ClipNode {
    /** The previews shown over the clip. */
    NodeList getNodes();

    /** The clip's index among its track's clips, or -1 when it is on no track. */
    int getIndex();

    /** The clip's lanes of events: its audio events, made when it has none yet. */
    AudioEventTimeline getPointLanes();
}
