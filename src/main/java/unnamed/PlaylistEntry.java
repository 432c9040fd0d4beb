/*
 * Immutable pair of a playlist item and the index of the track it sits on; nothing checks the
 * index against a playlist's 500 tracks.
 */
package unnamed;

/**
 * A playlist item with the index of the track it is placed on.
 */
public class PlaylistEntry
{
    public PlaylistEntry (final int trackIndex, final PlaylistItem item)
    {   this.trackIndex = trackIndex;
        this.item = item;
    }

    public int getTrackIndex ()
    {   return trackIndex;
    }

    public PlaylistItem getItem ()
    {   return item;
    }

    private final int trackIndex;
    private final PlaylistItem item;
}
