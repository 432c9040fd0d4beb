/*
 * Holds a track index, a name that starts null, and an item list that starts empty and is filled
 * in place.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A track of a playlist and the items placed on it.
 */
public class PlaylistTrack
{
    public PlaylistTrack (final int index)
    {   this.index = index;
    }

    public final int index;
    public String name;
    public final List<PlaylistItem> items = new ArrayList<> ();
}
