package unnamed;

/**
 * Where a drop puts what is dropped, beside the item it is dropped on.
 */
public enum InsertPosition {
    /** In front of the item. */
    FRONT
}
