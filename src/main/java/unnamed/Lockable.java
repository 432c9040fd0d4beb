/*
 * Implemented by objects that answer whether locking applies to them.
 */
package unnamed;

/** A lane whose content can be locked against edits. */
public interface Lockable
{
    boolean isLockable();
}
