/*
 * Holds a playlist's index, its name and a fixed array of 500 tracks.
 */
package unnamed;

/**
 * A playlist (arrangement) of an FL Studio project with its 500 tracks.
 */
public class Playlist
{
    public Playlist (final int index)
    {   this.index = index;
        // Every slot starts filled with a track whose index equals its position, so no slot starts
        // null.
        for (int i = 0; i < tracks.length; i++)
            tracks[i] = new PlaylistTrack (i);
    }

    public final int index;
    public String name;
    public final PlaylistTrack[] tracks = new PlaylistTrack[500];
}
