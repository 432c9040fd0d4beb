package unnamed;

/**
 * What holds a track's clips on its timeline: a clip is taken out as one change of the list.
 */
public interface ClipHolder
{
    /** Takes clip out of the list; forGood also releases it, else it is taken out to be put in again. */
    void removeClip(PointItem clip, boolean forGood);
}
