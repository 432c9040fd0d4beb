/*
 * Adds the played channel and start and end offsets to PlaylistItem's position, length and mute
 * flag; the offsets are doubles while position and length are ints.
 */
package unnamed;

/**
 * A playlist item that plays a channel (an audio or automation clip) from a start to an end
 * offset, in ticks.
 */
public class PatternItem extends PlaylistItem
{
    public PatternItem (final int position, final int length, final double start, final double end,
                        final Channel2 channel, final boolean muted)
    {   super (position, length, muted);
        this.start = start;
        this.end = end;
        this.channel = channel;
    }

    public final double start;
    public final double end;
    public final Channel2 channel;
}
