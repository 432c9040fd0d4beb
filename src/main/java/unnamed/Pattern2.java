/*
 * Holds a pattern's fields and a map from channel to NoteTrack; getNoteTrack creates a channel's
 * track on first request, so readers can add notes as they meet them.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A pattern of an FL Studio project: one note track per channel that plays in it.
 */
public class Pattern2
{
    public Pattern2 (final int index)
    {   this.index = index;
    }

    /**
     * Every later call for a channel returns the same NoteTrack; Channel2's equals and hashCode
     * decide what counts as the same channel.
     */
    public NoteTrack getNoteTrack (final Channel2 channel)
    {   return noteTracks.computeIfAbsent (channel, NoteTrack::new);
    }

    /** The note tracks, in the order their channels first played in the pattern. */
    public Collection<NoteTrack> getNoteTracks ()
    {   return noteTracks.values ();
    }

    public final int index;
    public String name;
    public int color;
    public int length;
    /** The end of the last unmuted note or automation point, in ticks. */
    public int contentLength;

    private final Map<Channel2, NoteTrack> noteTracks = new LinkedHashMap<> ();
}
