/*
 * Any LaneSlot is already a ClipRef, so of only widens the type and wraps nothing.
 */
package unnamed;

/**
 * An ObservableItem seen as the reference to a clip.
 */
public interface ClipRef extends Definition
{
    /** The reference to the clip the slot holds when it is read. */
    static ClipRef of(final LaneSlot slot)
    {
        return slot;
    }
}
