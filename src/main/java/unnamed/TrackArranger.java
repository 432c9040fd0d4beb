/*
 * Gives a content track's arranger content index and launcher slots.
 */
package unnamed;

/** A content track's items: those on its arranger timeline, and its launcher slots. */
public interface TrackArranger
{
    ContentIndex getContentIndex();

    LauncherSlots getSlots();
}
