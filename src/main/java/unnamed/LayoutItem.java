/*
 * Declares what a layout reads from one part of a window: the owning window's layout direction,
 * where the part prefers to sit, whether and where it wraps, and the modifiers used to pick its
 * views.
 */
package unnamed;

import com.drarovan.windowing_system.LayoutDirection;

/**
 * A part of a window's layout that holds the views of a location (see
 * ViewRegistry.gatherItems): the views of its preferred location, then, when it wraps, those of
 * its wrap location, as the held modifiers select them.
 */
public interface LayoutItem
{
    /** The window the item is laid out in. */
    interface Owner
    {
        LayoutDirection getLayoutDirection();
    }

    Owner getOwner();

    ViewLocation getPreferredExtent();

    Modifiers getRef();

    boolean isWrapExtent();

    ViewLocation getWrapSize();
}
