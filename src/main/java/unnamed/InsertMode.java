/*
 * Has one constant, so a switch over it has only DEFAULT to handle.
 */
package unnamed;

/** How an insertion point puts what it is given: DEFAULT puts it in place of what is there. */
public enum InsertMode
{
    DEFAULT
}
