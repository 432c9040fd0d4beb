/*
 * Pairs a channel with a mutable list of pattern notes; endPosition and loopLength are public
 * fields that start at zero.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The notes one channel plays in a pattern.
 */
public class NoteTrack
{
    public NoteTrack (final Channel2 channel)
    {   this.channel = channel;
    }

    public final Channel2 channel;
    public final List<PatternNote> notes = new ArrayList<> ();
    public int endPosition;
    public int loopLength;
}
