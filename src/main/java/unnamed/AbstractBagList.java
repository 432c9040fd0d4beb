/*
 * A package-private base that keeps the Bag given at construction for its subclasses to use.
 */
package unnamed;

/**
 * The base of a list backed by a Bag.
 */
abstract class AbstractBagList
{
    protected final Bag bag;

    protected AbstractBagList(final Bag bag)
    {
        this.bag = bag;
    }
}
