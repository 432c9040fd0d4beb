/*
 * Exposes a group's layout state typed only as Object, so callers cast it to use it.
 */
package unnamed;

/** A group of tracks shown with one layout. */
public interface LayoutGroup
{
    Object getLayoutState();
}
