/*
 * Keeps only the reference and reads the clip through it when asked.
 */
package unnamed;

/** A clip copied to be pasted: the one its reference (a launcher slot) holds when it is pasted. */
public class ClipPayload
{
    private final ClipRef clip;

    public ClipPayload(final ClipRef clip)
    {
        this.clip = clip;
    }

    /** The clip, or null when the slot is empty. */
    public ParameterEvent getClip()
    {
        // Any reference that is not a LaneSlot also gives null; the slot is read at this call, not
        // when the payload was made.
        return clip instanceof LaneSlot slot ? slot.getClip() : null;
    }
}
