/*
 * Lets a panel report the shortcut context its shortcuts apply in.
 */
package unnamed;

/** A panel whose shortcuts apply in a context of their own. */
public interface ShortcutContextOwner {
    ShortcutContext getShortcutContext();
}
