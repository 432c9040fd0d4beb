/*
 * An immutable playlist entry. Position, length and mute go to PlaylistItem, while start, end and
 * pattern are public final fields set once here.
 */
package unnamed;

/**
 * A playlist item that plays a pattern from a start to an end offset, in ticks.
 */
public class ClipItem extends PlaylistItem
{
    public ClipItem (final int position, final int length, final int start, final int end,
                     final Pattern2 pattern, final boolean muted)
    {   super (position, length, muted);
        this.start = start;
        this.end = end;
        this.pattern = pattern;
    }

    public final int start;
    public final int end;
    public final Pattern2 pattern;
}
