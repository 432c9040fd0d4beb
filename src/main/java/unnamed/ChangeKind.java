/*
 * Names the three kinds of change that a ListChange can carry.
 */
package unnamed;

/**
 * What a ListChange did to its list.
 */
enum ChangeKind
{
    ADDED,
    REMOVED,
    REPLACED
}
