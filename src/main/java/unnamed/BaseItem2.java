/*
 * Adds two forwarding names to BaseObject: isOnOwnerThread for canAccess and attach for
 * adoptChild.
 */
package unnamed;

/**
 * A level of the generated model objects that can be shown (see AbstractParameter11) whose
 * accessors run on the thread of the tree they belong to.
 */
public abstract class BaseItem2 extends BaseObject
{
    /** Same as canAccess. */
    public boolean isOnOwnerThread()
    {
        return canAccess();
    }

    /** Same as adoptChild. */
    protected void attach(final ValueSource child)
    {
        adoptChild(child);
    }
}
