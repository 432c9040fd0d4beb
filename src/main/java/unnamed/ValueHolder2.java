/*
 * Read-only access to a shown value; nothing here sets it or observes it.
 */
package unnamed;

/**
 * A value a view shows, such as a label's text.
 */
public interface ValueHolder2
{
    Object getValue();
}
