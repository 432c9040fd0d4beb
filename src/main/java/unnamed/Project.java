/*
 * A mutable holder filled by a parser: public song-setting fields, a fixed array of mixer inserts
 * built at construction, and maps of channels, patterns and playlists, each created on first
 * lookup by index.
 */
package unnamed;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An FL Studio project as read by {@link FlpParser}: song settings, and the channels, patterns and
 * playlists by number, each made when first asked for.
 */
public class Project
{
    public Project ()
    {   for (int i = 0; i < inserts.length; i++)
            inserts[i] = new MixerInsert (i);
    }

    public Channel2 getChannel (final int index)
    {   return channels.computeIfAbsent (index, Channel2::new);
    }

    public Pattern2 getPattern (final int index)
    {   return patterns.computeIfAbsent (index, Pattern2::new);
    }

    /** The channels, by index. */
    public List<Channel2> getChannels ()
    {   return channels.values ().stream ().sorted (Comparator.comparingInt (channel -> channel.index)).toList ();
    }

    /** The patterns, by index. */
    public List<Pattern2> getPatterns ()
    {   return patterns.values ().stream ().sorted (Comparator.comparingInt (pattern -> pattern.index)).toList ();
    }

    public Playlist getPlaylist (final int index)
    {   return playlists.computeIfAbsent (index, Playlist::new);
    }

    /** Mixer inserts: the master, 125 inserts and the "current" insert. */
    public final MixerInsert[] inserts = new MixerInsert[127];

    public String version;
    public int ppq;
    public double tempo;
    public int timeNumerator;
    public int timeDivision;
    public int timeBehavior;
    public int shuffle;
    public int mainVolume;
    public boolean playTruncatedNotes;
    public String title;
    public String genre;
    public String artist;
    public String comment;
    public byte[] commentRtf;

    private final Map<Integer, Channel2> channels = new HashMap<> ();
    private final Map<Integer, Pattern2> patterns = new HashMap<> ();
    private final Map<Integer, Playlist> playlists = new HashMap<> ();
}
