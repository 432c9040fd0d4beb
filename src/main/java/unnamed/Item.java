package unnamed;

import com.drarovan.windowing_system.LayoutDirection;

/**
 * An item a module lists (clip, marker, automation or layer).
 */
public interface Item
{
    /** Whether item matches this one taken as a pattern, in the layout direction given. */
    boolean matches(Item item, LayoutDirection direction);
}
