/*
 * Immutable holder of one note's fields, each stored exactly as passed, with no checks or
 * conversions.
 */
package unnamed;

/**
 * A note of a pattern; position and length are in ticks (PPQ of the project).
 */
public class PatternNote
{
    public PatternNote (final int position, final int length, final int keyOffVelocity, final byte keyOnVelocity,
                        final short fineTune, final int key, final int modX, final int modY, final boolean muted)
    {   this.position = position;
        this.length = length;
        this.keyOffVelocity = keyOffVelocity;
        // keyOnVelocity is a signed Java byte, so a stored value above 127 reads back negative,
        // whereas keyOffVelocity is an int.
        this.keyOnVelocity = keyOnVelocity;
        this.fineTune = fineTune;
        this.key = key;
        this.modX = modX;
        this.modY = modY;
        this.muted = muted;
    }

    public final int position;
    public final int length;
    public final int keyOffVelocity;
    public final byte keyOnVelocity;
    public final short fineTune;
    public final int key;
    public final int modX;
    public final int modY;
    public final boolean muted;
}
