/*
 * Declares counting and lookup only; no member returns an item by index.
 */
package unnamed;

/** The items a lane plays, in order. */
public interface PlaybackSource
{
    /** The index of the item, or -1 when it is not one of them. */
    int indexOfItem(LaneItem item);

    int getItemCount();
}
