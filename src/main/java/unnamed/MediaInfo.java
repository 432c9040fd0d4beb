/*
 * Mutable holder of a clip's media stretch, with no checks or derived values. A new one is
 * disabled, with start and length 0, and each setter stores its value as given.
 */
package unnamed;

/** Which stretch of its media a clip plays: whether that is set, its start and its length, in beats. */
public class MediaInfo
{
    private boolean enabled;
    private double start;
    private double length;

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(final boolean enabled)
    {
        this.enabled = enabled;
    }

    public double getStart()
    {
        return start;
    }

    public void setStart(final double start)
    {
        this.start = start;
    }

    public double getLength()
    {
        return length;
    }

    public void setLength(final double length)
    {
        this.length = length;
    }
}
