/*
 * Static helpers that turn clip offsets into looped tick positions in the media, and timeline
 * times into clip times.
 */
package unnamed;

/** Converts times between a timeline and the media a clip plays. */
public final class MediaTime
{
    private MediaTime()
    {
    }

    /**
     * The offset, in ticks, into media of length starting at start that offset beats past the
     * clip's start play; the media repeats (loops) along the clip. mode is what the clip's times
     * count in (beats, the one time base).
     */
    public static int toLocalOffset(final TimeBase mode, final double start, final double length, final double offset)
    {
        // A zero or negative length gives 0, since % by zero would yield NaN.
        if (length <= 0)
        {
            return 0;
        }
        // Start 1, length 4 and offset 6 give 7 % 4 = 3 beats; Java's double % keeps the
        // dividend's sign, so a negative sum stays negative.
        final double local = (start + offset) % length;
        return (int) Math.round(local * Time.TICKS_PER_BEAT);
    }

    /** The time in the clip of the timeline time, shifted by shift ticks into its media. */
    public static double toClipTime(final double time, final EventTarget clip, final int shift)
    {
        return time - clip.getStart() + shift / (double) Time.TICKS_PER_BEAT;
    }
}
