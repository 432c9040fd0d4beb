/*
 * Immutable position, length and mute flag; PatternItem extends it with a channel and offsets.
 */
package unnamed;

/**
 * An item placed on a playlist track, at a position and for a length in ticks.
 */
public class PlaylistItem
{
    public PlaylistItem (final int position, final int length, final boolean muted)
    {   this.position = position;
        this.length = length;
        this.muted = muted;
    }

    public final int position;
    public final int length;
    public final boolean muted;
}
