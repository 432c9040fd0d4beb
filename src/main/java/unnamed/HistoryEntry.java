package unnamed;

/**
 * A recorded state of a track item (what was selected) that navigation can restore. Entries that
 * record the same state are equal.
 */
public abstract class HistoryEntry extends ListEntry
{
    /** The item the state was recorded on. */
    public abstract TrackItem getTrackItem();

    /** True once what the entry recorded was deleted from the document. */
    public abstract boolean isDeleted();

    /** True when the entry can no longer be restored. */
    public abstract boolean isInvalid();
}
